/*
 * Defines the consumer operations view models use: three flows that expose the stored rank,
 * profile and QR code, each of which may be null, and suspend calls that fetch or change that
 * data. Each suspend call reports its outcome as a Result instead of throwing, and
 * activateInviteCode may succeed with a null response.
 */
package ua.com.wl.dlp.domain.interactors

import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.common.data.remote.model.BusinessInfo
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.Result

interface ConsumerInteractor {
    fun rankFlow(): Flow<BalanceInfo?>
    fun profileFlow(): Flow<UserInfo?>
    fun qrCodeFlow(): Flow<String?>
    suspend fun loadQrCode(): Result<String>
    suspend fun loadBusinessInfo(): Result<BusinessInfo>
    suspend fun fetchProfile(): Result<UserInfo>
    suspend fun fetchRank(): Result<BalanceInfo>
    suspend fun updateProfile(request: ProfileRequest): Result<UserInfo>
    suspend fun sendFeedback(firstName: String?, email: String?, text: String, sendLocation: Boolean, buildVersion: String): Result<Unit>
    suspend fun activateInviteCode(code: String): Result<InviteResponse?>
}
