/*
 * Supplies the feedback message text read from the shared request state; the result may be null.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class LeaveFeedbackMessage(
    private val owner: LeaveFeedbackRequestState
) : () -> String? {

    override fun invoke(): String? = owner.message
}
