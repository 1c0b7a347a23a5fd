package app.base.core.domain.data.network.api.consumer.requests

import com.google.gson.annotations.SerializedName

/** Profile update; null fields are left unchanged. */
class ProfileRequest(
    @SerializedName("first_name") val name: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val email: String? = null
)
