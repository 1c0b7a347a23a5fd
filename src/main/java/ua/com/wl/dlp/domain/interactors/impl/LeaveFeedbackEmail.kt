/*
 * Supplies the feedback email, preferring the one set on the shared state and falling back to the
 * profile's.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class LeaveFeedbackEmail(
    private val owner: LeaveFeedbackRequestState
) : () -> String? {

    override fun invoke(): String? = owner.email ?: owner.profile?.email
}
