/*
 * Implements ConsumerInteractor over ConsumerRepository: the flows are the repository's own, and
 * each suspend call runs through execute, which wraps it in apiCall so that failures come back as
 * Result.Error. fetchProfile and fetchRank hand off to functions outside the class. sendFeedback
 * builds a FeedbackRequest field by field from a LeaveFeedbackRequestState made of the inputs and
 * the current profile. activateInviteCode checks the HTTP status, maps and applies the response,
 * and rewraps any failure with ActivateInviteCodeErrorMapper.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.common.data.remote.model.BusinessInfo
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import app.common.data.repository.ConsumerRepository
import app.common.data.repository.FeedbackRepository
import app.dlp.core.data.source.remote.requests.support.feedback.FeedbackRequest
import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.apiCall
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.orThrow
import ua.com.wl.dlp.domain.interactors.impl.fetchProfile as fetchProfileInfo

class ConsumerInteractorImpl(
    val context: Context,
    val consumerRepository: ConsumerRepository,
    val feedbackRepository: FeedbackRepository,
    val profileAssistant: ProfileAssistant
) : ConsumerInteractor {

    /**
     * Same behavior as apiCall: the block's value becomes Success, any exception except
     * cancellation becomes Error.
     */
    suspend fun <T> execute(block: suspend () -> T): Result<T> = apiCall(block)

    override fun rankFlow(): Flow<BalanceInfo?> = consumerRepository.rank
    override fun profileFlow(): Flow<UserInfo?> = consumerRepository.profile
    override fun qrCodeFlow(): Flow<String?> = consumerRepository.qrCode
    override suspend fun loadQrCode(): Result<String> = execute { consumerRepository.fetchQrCode() }
    override suspend fun loadBusinessInfo(): Result<BusinessInfo> = execute { consumerRepository.fetchBusinessInfo() }
    /**
     * Calls the package-level fetchProfile through its import alias; unqualified, the name would
     * resolve to this member and recurse.
     */
    override suspend fun fetchProfile(): Result<UserInfo> = fetchProfileInfo()
    override suspend fun fetchRank(): Result<BalanceInfo> = fetchCurrentRank()
    override suspend fun updateProfile(request: ProfileRequest): Result<UserInfo> = execute { consumerRepository.updateProfile(request) }

    override suspend fun sendFeedback(firstName: String?, email: String?, text: String, sendLocation: Boolean, buildVersion: String): Result<Unit> =
        execute {
            // The phone is always null and the profile is the repository's current value, read
            // once; sendLocation plays no part in the request.
            val state = LeaveFeedbackRequestState(this, email, null, text, consumerRepository.profile.value, buildVersion)
            leaveFeedback(
                FeedbackRequest(
                    firstName ?: state.profile?.name,
                    LeaveFeedbackEmail(state)(),
                    LeaveFeedbackPhone(state)(),
                    LeaveFeedbackMessage(state)(),
                    LeaveFeedbackAppVersion(state)()
                )
            )
        }

    /**
     * A non-2xx status becomes an HttpException through orThrow, execute turns it into
     * Result.Error, and the when below replaces that error with the mapper's, passing the message,
     * or an empty one when null, and the original exception.
     */
    override suspend fun activateInviteCode(code: String): Result<InviteResponse?> =
        when (val result = execute {
            // processActivatedInviteCode runs only after the response is mapped; if either step
            // throws, the whole call ends as an Error.
            ActivateInviteCodeResponseMapper(consumerRepository.activateInviteCode(code).orThrow())
                .also { processActivatedInviteCode(it) }
        }) {
            is Result.Error -> Result.Error(ActivateInviteCodeErrorMapper(result.error.message.orEmpty(), result.error))
            else -> result
        }
}

/**
 * Bundles one feedback request's inputs so that each field builder receives the same values.
 */
internal class LeaveFeedbackRequestState(
    val interactor: ConsumerInteractorImpl,
    val email: String?,
    val phone: String?,
    val message: String?,
    val profile: UserInfo?,
    val appVersion: String
)

/** Applies the server's answer to an accepted invite code to the stored profile. */
class ProfileAssistant(private val consumerRepository: ConsumerRepository) {
    fun processInviteResponse(response: InviteResponse) {
        // Only a response that carries a consumer replaces the stored profile; setting value
        // publishes it to profileFlow collectors.
        response.consumer?.let { consumerRepository.profile.value = it }
    }
}
