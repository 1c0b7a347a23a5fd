/*
 * Hands a non-null invite response to profileAssistant for processing; when the response is null,
 * nothing is done.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse

internal suspend fun ConsumerInteractorImpl.processActivatedInviteCode(response: InviteResponse?) {
    response?.let {
        profileAssistant.processInviteResponse(it)
    }
}
