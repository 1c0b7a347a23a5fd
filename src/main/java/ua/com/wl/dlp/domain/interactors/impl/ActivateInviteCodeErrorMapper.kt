/*
 * Turns any failure from activating an invite code into a ReferralException, keeping the given
 * message and the original throwable as its cause.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.exceptions.api.consumer.referral.ReferralException

internal object ActivateInviteCodeErrorMapper
    : Function2<String, Throwable, ApiException> {

    override fun invoke(message: String, cause: Throwable): ApiException {
        return ReferralException(message, cause)
    }
}
