/*
 * Fetches consumer data from the API. The profile, rank, QR code and business calls also copy
 * their result into a state flow that screens can observe instead of calling again. A failed call
 * throws before the flow is touched, so the last good value stays.
 */
package app.common.data.repository

import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.base.core.domain.data.stores.business.BusinessDataStore
import app.common.data.remote.model.BusinessInfo
import app.common.data.remote.model.PagedResponse
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import app.dlp.core.data.source.remote.requests.support.feedback.FeedbackRequest
import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.dlp.data.api.Api

/** Consumer calls; what they load is kept in the in-memory flows below. */
class ConsumerRepository(private val api: Api, private val business: BusinessDataStore) {
    val profile = MutableStateFlow<UserInfo?>(null)
    val rank = MutableStateFlow<BalanceInfo?>(null)
    val qrCode = MutableStateFlow<String?>(null)

    suspend fun fetchProfileInfo(): UserInfo = api.getProfile().also { profile.value = it }
    suspend fun fetchRank(): BalanceInfo = api.getRank().also { rank.value = it }
    suspend fun updateProfile(request: ProfileRequest): UserInfo = api.updateProfile(request).also { profile.value = it }
    suspend fun fetchQrCode(): String = api.getQrCode().qrCode.also { qrCode.value = it }
    /**
     * Writes into BusinessDataStore.info, so businessFlow emits a new AuthState for each fetch.
     */
    suspend fun fetchBusinessInfo(): BusinessInfo = api.getBusiness().also { business.info.value = it }
    /**
     * Returns the raw Response and updates no flow, even if the answer carries a profile.
     */
    suspend fun activateInviteCode(code: String): Response<InviteResponse> = api.activateInviteCode(mapOf("code" to code))

    /**
     * Business info is not reset here; it lives in BusinessDataStore.
     */
    fun clear() {
        profile.value = null
        rank.value = null
        qrCode.value = null
    }
}

class FeedbackRepository(private val api: Api) {
    /**
     * Returns whatever api.sendFeedback returns, with nothing stored.
     */
    suspend fun sendFeedback(request: FeedbackRequest) = api.sendFeedback(request)
}

class NewsRepository(private val api: Api) {
    /**
     * Passes the filter and paging straight through; nothing is cached.
     */
    suspend fun fetchNews(cityId: Int?, page: Int, pageSize: Int): PagedResponse<NewsItem> = api.getNews(cityId, page, pageSize)
}
