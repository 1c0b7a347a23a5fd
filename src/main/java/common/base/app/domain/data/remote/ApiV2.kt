/*
 * Declares the Retrofit call for the paged shop list.
 */
package common.base.app.domain.data.remote

import app.common.data.remote.model.DataResponse
import app.common.data.remote.model.PagedResponse
import app.common.data.remote.model.shop.ShopInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiV2 {
    /**
     * Retrofit leaves out query parameters whose value is null; the Response wrapper gives the
     * status code and does not throw on HTTP errors.
     */
    @GET("api/v2/shops")
    suspend fun getShops(
        @Query("id") id: Int?,
        @Query("city_id") cityId: Int?,
        @Query("is_demo") isDemo: Boolean,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("search") search: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<DataResponse<PagedResponse<ShopInfo>>>
}
