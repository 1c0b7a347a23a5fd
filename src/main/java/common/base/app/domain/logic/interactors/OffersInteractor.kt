/*
 * Fetches a shop's rubrics and offers, with apiCall wrapping each call's outcome in a Result.
 */
package common.base.app.domain.logic.interactors

import app.common.data.remote.model.PagedResponse
import common.base.app.domain.data.remote.responses.rubrics.RubricItem
import core.app.base.common.data.remote.models.offers.OfferItem
import ua.com.wl.dlp.data.api.Api
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.apiCall

class OffersInteractor(private val api: Api) {
    suspend fun getRubrics(shopId: Int): Result<PagedResponse<RubricItem>> = apiCall { api.getRubrics(shopId) }
    /**
     * Novelties and promotions use the same endpoint and differ only in the offer type string.
     */
    suspend fun getNovelties(shopId: Int): Result<PagedResponse<OfferItem>> = apiCall { api.getOffers(shopId, "novelty") }
    suspend fun getPromotions(shopId: Int): Result<PagedResponse<OfferItem>> = apiCall { api.getOffers(shopId, "promotion") }
}
