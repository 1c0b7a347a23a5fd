package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.exceptions.api.consumer.referral.ReferralException

internal object ActivateInviteCodeErrorMapper
    : Function2<String, Throwable, ApiException> {

    // Every failure becomes a ReferralException that keeps the string and the original cause.
    override fun invoke(p1: String, p2: Throwable): ApiException {
        return ReferralException(p1, p2)
    }
}
