/*
 * Feedback request body for Gson; appVersion is sent as app_version and cannot be null.
 */
package app.dlp.core.data.source.remote.requests.support.feedback

import com.google.gson.annotations.SerializedName

class FeedbackRequest(
    val name: String?,
    val email: String?,
    val phone: String?,
    val message: String?,
    @SerializedName("app_version") val appVersion: String
)
