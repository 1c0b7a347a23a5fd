/*
 * Loads shops through the paged shop call and keeps them in one state flow, with the selected shop
 * in another. Loading replaces the whole list, while fetching or selecting one shop merges it in
 * by id, so observeShop can see it.
 */
package app.base.core.domain.interaction.interactors

import app.common.data.remote.model.City
import app.common.data.remote.model.PagedResponse
import app.common.data.remote.model.shop.ShopInfo
import common.base.app.domain.data.remote.ApiV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.Api
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.apiCall
import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.orThrow

/** Shops from the server, kept in memory with the selected (current) shop. */
class ShopsInteractor(private val apiV2: ApiV2, private val api: Api, private val configurator: Configurator) {
    private val shops = MutableStateFlow<List<ShopInfo>>(emptyList())
    private val current = MutableStateFlow<ShopInfo?>(null)

    /**
     * Requests page 1 with the given id filter and page size; the !! operators throw when the body
     * or its data is missing.
     */
    private suspend fun page(id: Int?, pageSize: Int) =
        apiV2.getShops(id, null, configurator.isDemoMode(), 1, pageSize, null, null, null).orThrow().body()!!.data()!!

    private fun keep(shop: ShopInfo) {
        // Drops any entry with the same id and appends the new one, so that shop moves to the end
        // of the list.
        shops.value = shops.value.filter { it.id != shop.id } + shop
    }

    suspend fun loadShops(pageSize: Int): Result<PagedResponse<ShopInfo>> =
        apiCall { page(null, pageSize).also { shops.value = it.items() } }

    suspend fun fetchCities(): Result<List<City>> = apiCall { api.getCities() }

    fun observeCurrentShop(): Flow<ShopInfo?> = current

    fun observeShop(id: Int): Flow<ShopInfo?> = shops.map { list -> list.firstOrNull { it.id == id } }

    fun getCurrentShop(): Result<ShopInfo> =
        current.value?.let { Result.Success(it) } ?: Result.Error(ApiException("No shop selected"))

    /**
     * first() throws when the page for that id holds no items.
     */
    suspend fun getShop(id: Int): Result<ShopInfo> = apiCall { page(id, 1).items().first().also(::keep) }

    fun selectShop(shop: ShopInfo) {
        keep(shop)
        // Stored after keep, so a selected shop is also in the list that observeShop reads.
        current.value = shop
    }
}
