/*
 * Declares the server's endpoints as Retrofit suspend functions, with every path resolved against
 * the base URL DataGraph gives Retrofit. Requests with free-form fields send a Json map serialized
 * by Gson; the others use model classes. Calls that return a parsed body throw on a non-2xx
 * status, while activateInviteCode returns the raw Response and leaves that check to orThrow in
 * Result.kt.
 */
package ua.com.wl.dlp.data.api

import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.common.data.remote.model.AuthResponse
import app.common.data.remote.model.BusinessInfo
import app.common.data.remote.model.CartCounter
import app.common.data.remote.model.City
import app.common.data.remote.model.PagedResponse
import app.common.data.remote.model.PhoneCheckResponse
import app.common.data.remote.model.QrCode
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import app.dlp.core.data.source.remote.requests.support.feedback.FeedbackRequest
import app.dlp.core.data.source.remote.responses.consumer.referral.InviteResponse
import common.base.app.domain.data.remote.responses.rubrics.RubricItem
import core.app.base.common.data.remote.models.offers.OfferItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.data.network.responses.feed.news.NewsItem

/**
 * JvmSuppressWildcards keeps the Java parameter type Map<String, Object> without a wildcard, which
 * Retrofit rejects in parameter types.
 */
typealias Json = Map<String, @JvmSuppressWildcards Any?>

interface Api {
    @POST("api/v1/auth/phone") suspend fun checkPhone(@Body body: Json): PhoneCheckResponse
    @POST("api/v1/auth/sms") suspend fun sendCode(@Body body: Json)
    @POST("api/v1/auth/sign-in") suspend fun signIn(@Body body: Json): AuthResponse
    @POST("api/v1/auth/sign-up") suspend fun signUp(@Body body: Json): AuthResponse
    @POST("api/v1/auth/sign-out") suspend fun signOut()
    @GET("api/v1/consumer/profile") suspend fun getProfile(): UserInfo
    @PATCH("api/v1/consumer/profile") suspend fun updateProfile(@Body body: ProfileRequest): UserInfo
    @GET("api/v1/consumer/rank") suspend fun getRank(): BalanceInfo
    @GET("api/v1/consumer/qr-code") suspend fun getQrCode(): QrCode
    // A Response return type means a non-2xx answer does not throw here; ConsumerInteractorImpl
    // checks it with orThrow.
    @POST("api/v1/consumer/invite-code") suspend fun activateInviteCode(@Body body: Json): Response<InviteResponse>
    @POST("api/v1/support/feedback") suspend fun sendFeedback(@Body body: FeedbackRequest)
    @GET("api/v1/business") suspend fun getBusiness(): BusinessInfo
    @GET("api/v1/cities") suspend fun getCities(): List<City>
    // Retrofit drops a query parameter whose value is null, so a null cityId sends no city_id at
    // all.
    @GET("api/v1/news") suspend fun getNews(@Query("city_id") cityId: Int?, @Query("page") page: Int, @Query("page_size") pageSize: Int): PagedResponse<NewsItem>
    // The {id} segment is replaced by shopId, encoded as a path segment.
    @GET("api/v1/shops/{id}/rubrics") suspend fun getRubrics(@Path("id") shopId: Int): PagedResponse<RubricItem>
    @GET("api/v1/shops/{id}/offers") suspend fun getOffers(@Path("id") shopId: Int, @Query("type") type: String): PagedResponse<OfferItem>
    @GET("api/v1/cart") suspend fun getCart(): CartCounter
}
