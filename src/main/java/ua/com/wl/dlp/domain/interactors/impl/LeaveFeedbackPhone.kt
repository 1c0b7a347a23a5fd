/*
 * Supplies the feedback phone: the state's own phone, else the profile's phone, else null.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class LeaveFeedbackPhone(
    private val owner: LeaveFeedbackRequestState
) : () -> String? {

    override fun invoke(): String? = owner.phone ?: owner.profile?.phone
}
