/*
 * Holds the home screen's data: LiveData for the current shop, balance, profile and demo flag, a
 * ResultState for the load, and flows for the shop and the city's news. ReloadSignal ties them
 * together: loadData reruns load on each count change, while homeStateFlow re-emits the current
 * shop with each count. One refresh() therefore reloads shop, profile and rank and redraws the
 * shop content. Offers and shop details are fetched on demand by the suspend loaders, which give
 * null or an empty list on error.
 */
package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.core.domain.interaction.interactors.ShopsInteractor
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import app.common.data.remote.model.shop.ShopInfo
import app.common.data.repository.NewsRepository
import app.common.data.repository.SettingsRepository
import app.shared.core.common.newsPagingFlow
import app.shared.core.common.pagingConfig
import common.base.app.domain.logic.interactors.OffersInteractor
import core.app.base.common.data.remote.models.offers.OfferItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.presentation.screens.ResultState

/** Each refresh() makes what is built on [count] load again. */
class ReloadSignal {
    /**
     * Starts at 0 and rises by one per refresh; as a StateFlow it emits only changed values, and a
     * slow collector may see only the latest.
     */
    val count = MutableStateFlow(0)

    fun refresh() {
        count.value++
    }
}

/**
 * flatMapLatest, used for the news paging flow, is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offersInteractor: OffersInteractor,
    newsRepository: NewsRepository,
    settingsRepository: SettingsRepository,
    isDemo: Boolean
) : StatelessFragmentViewModel(application) {

    @JvmField
    val selectedShop: LiveData<ShopInfo?> = shopsInteractor.observeCurrentShop().asLiveData()

    /**
     * Starts as Loading(true), so the screen shows loading before the first load has run.
     */
    @JvmField
    val state = MutableStateFlow<ResultState>(ResultState.Loading(true))

    @JvmField
    val balanceInfo: LiveData<BalanceInfo?> = consumerInteractor.rankFlow().asLiveData()

    @JvmField
    val userInfo: LiveData<UserInfo?> = consumerInteractor.profileFlow().asLiveData()

    @JvmField
    val isDemoUser = MutableLiveData(isDemo)

    /**
     * The same LiveData object as isDemoUser, under another name.
     */
    val loginRequired: LiveData<Boolean> = isDemoUser

    val shopInfoLiveData: LiveData<ShopInfo?> = selectedShop

    /** Booking is for signed-in consumers; the shop decides whether it takes bookings. */
    val bookingBlockLiveData: LiveData<Boolean> = isDemoUser.map { !it }

    val reloadSignal = ReloadSignal()

    /** The current shop, again on each reload. */
    val homeStateFlow: Flow<ShopInfo> =
        shopsInteractor.observeCurrentShop().filterNotNull().combine(reloadSignal.count) { shop, _ -> shop }

    /**
     * flatMapLatest drops the previous city's pager when the city changes; cachedIn keeps the
     * pages in viewModelScope, so a collector after the view is recreated gets them without a
     * reload.
     */
    val pagingDataFlow: Flow<PagingData<NewsItem>> = settingsRepository.cityFlow()
        .flatMapLatest { newsRepository.newsPagingFlow(it, pagingConfig()) }.cachedIn(viewModelScope)

    override fun loadData() {
        // The StateFlow hands over its current value at once, so the first load starts
        // immediately; collectLatest cancels a running load when the count changes.
        launch { reloadSignal.count.collectLatest { load() } }
    }

    private suspend fun load() {
        state.value = ResultState.Loading(true)
        val results = mutableListOf<Result<*>>()
        // With no current shop, the shops are loaded and the first returned is selected; the
        // load's result is kept, so its error can decide the state.
        if (shopsInteractor.getCurrentShop() is Result.Error) {
            results += shopsInteractor.loadShops(1).onSuccess { it.items().firstOrNull()?.let(shopsInteractor::selectShop) }
        }
        if (isDemoUser.value != true) {
            // Only the profile result counts; fetchRank is not added, so a failed rank alone never
            // produces Error.
            results += consumerInteractor.fetchProfile()
            // Without a rank the consumer has no balance info, and the placeholder shows.
            consumerInteractor.fetchRank()
        }
        // The first error in order (shop load, then profile) gives Error; otherwise Success tells
        // whether there is still no current shop, true for example after an empty shop list.
        val error = results.firstNotNullOfOrNull { (it as? Result.Error)?.error }
        state.value = if (error != null) ResultState.Error(error) else ResultState.Success(fetchCurrentShop() == null)
    }

    fun fetchCurrentShop(): ShopInfo? = shopsInteractor.getCurrentShop().getOrNull()

    /** The current shop as the server has it now. */
    suspend fun loadShopInfo(): ShopInfo? = fetchCurrentShop()?.let { shopsInteractor.getShop(it.id).getOrNull() }

    suspend fun loadBalanceInfo(): BalanceInfo? = consumerInteractor.fetchRank().getOrNull()

    /**
     * A failed request and a reply without items both give an empty list.
     */
    suspend fun loadNovelties(shopId: Int): List<OfferItem> = offersInteractor.getNovelties(shopId).getOrNull()?.items().orEmpty()

    suspend fun loadPromotions(shopId: Int): List<OfferItem> = offersInteractor.getPromotions(shopId).getOrNull()?.items().orEmpty()
}
