/*
 * Pulls the parsed InviteResponse out of a Retrofit response; a null response, or one whose body()
 * is null, yields null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import retrofit2.Response
import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse

internal object ActivateInviteCodeResponseMapper
    : Function1<Response<InviteResponse>?, InviteResponse?> {

    override fun invoke(response: Response<InviteResponse>?): InviteResponse? {
        return response?.body()
    }
}
