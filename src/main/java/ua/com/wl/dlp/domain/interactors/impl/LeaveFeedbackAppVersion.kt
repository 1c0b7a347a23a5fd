/*
 * Builds the app-version line for feedback: the localized label from resources followed directly
 * by owner.appVersion, with no separator added between them.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.bigfamily.R

internal class LeaveFeedbackAppVersion(
    private val owner: LeaveFeedbackRequestState
) : () -> String {

    override fun invoke(): String =
        owner.interactor.context.getString(R.string.dlp_feedback_app_version) +
                owner.appVersion
}
