/*
 * ViewModel for a rubrics screen that loads the rubric list of the current shop and exposes it,
 * with paging state, cart counter and shop details, as LiveData. Each ON_RESUME runs
 * observeShopUpdates, which marks shopUpdateState as Updated whenever the current shop flow emits.
 * While pagingUiState is observed, it reacts to a non-Idle state by collecting shopIdFlow and
 * running loadRubrics for each shop id. loadRubrics writes the list into rubrics, emits a
 * ResultState and finally applies consumeShopUpdate to shopUpdateState. In demo mode, start may
 * pick the first shop and push its id into shopIdFlow.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.extensions.flow.state.consumeShopUpdate
import shared.common.extensions.flow.state.emitEmptyState
import shared.common.extensions.flow.state.update
import core.app.base.common.LoginNavigator
import common.base.app.domain.data.remote.ApiV2
import common.base.app.domain.data.remote.responses.rubrics.RubricItem
import app.common.data.remote.model.shop.ShopInfo
import app.base.core.domain.data.stores.business.BusinessDataStore
import common.base.app.domain.logic.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import common.base.app.domain.logic.interactors.OffersInteractor
import app.base.core.domain.interaction.interactors.ShopsInteractor
import common.base.app.ui.state.PagingUiState
import ua.com.wl.presentation.screens.ResultState
import ua.com.wl.utils.DispatcherProvider
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

class RubricsFragmentVM(
    application: Application,
    private val cartInteractor: CartInteractor,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val offersInteractor: OffersInteractor,
    private val apiV2: ApiV2,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
) : StatelessFragmentViewModel(application) {

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Stays null unless demo-mode selection sets it, and loadRubrics uses it only when no stored
     * shop can be fetched.
     */
    private val shopIdFlow: MutableStateFlow<Int?> = MutableStateFlow(null)

    val isVisible = MutableLiveData(true)
    val isEnabled = MutableLiveData(true)

    val businessInfo = businessDataStore.businessFlow().asLiveData(viewModelScope.coroutineContext)

    private val shopUpdateState = MutableStateFlow<PagingUiState>(PagingUiState.Idle)
    /**
     * The liveData builder runs only while it has active observers. Each new shopUpdateState value
     * cancels the running inner collection, so an Idle value stops any load in progress without
     * starting another.
     */
    val pagingUiState = liveData(viewModelScope.coroutineContext) {
        shopUpdateState.collectLatest { state ->
            if (state == PagingUiState.Idle) return@collectLatest
            // A StateFlow replays its current value, so this loads once at once, even with a null
            // id, and again on every id change.
            shopIdFlow.collectLatest { shopId ->
                loadRubrics(this, shopId)
            }
        }
    }

    val cartCounter = cartInteractor.cartCounter().asLiveData(viewModelScope.coroutineContext)

    @ExperimentalCoroutinesApi
    val shop: LiveData<ShopInfo?> =
        shopsInteractor.observeCurrentShop()
            .flatMapLatest { summary ->
                if (summary == null)
                    // With no current shop the result switches to this flow instead of a shop
                    // detail flow.
                    LoginNavigator.noShopFlow()
                else
                    shopsInteractor.observeShop(summary.id)
            }
            .asLiveData(viewModelScope.coroutineContext)

    val rubrics = MutableLiveData<List<RubricItem>?>()

    override fun start() {
        viewModelScope.launch {
            withContext(DispatcherProvider.IO) {
                consumerInteractor.loadBusinessInfo()
            }
        }
        // Only in demo mode is a shop chosen automatically.
        if (configurator.isDemoMode()) getShopWhenLoginWithoutRegistration()
    }

    private var shopUpdatesJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun observeShopUpdates() {
        // Each ON_RESUME replaces the previous collector, so one runs until viewModelScope is
        // cancelled.
        shopUpdatesJob?.cancel()
        // Assigning Updated while the value is already Updated does not re-emit, because StateFlow
        // skips equal values.
        shopUpdatesJob = viewModelScope.launch(DispatcherProvider.IO) {
            shopsInteractor.observeCurrentShop()
                .collectLatest {
                    shopUpdateState.value = PagingUiState.Updated
                }
        }
    }

    /**
     * Makes two calls in sequence and returns null if either fails or the current shop is missing.
     */
    private suspend fun fetchShop(): ShopInfo? {
        val summary = shopsInteractor.getCurrentShop().getOrNull() ?: return null
        return shopsInteractor.getShop(summary.id).getOrNull()
    }

    // Selects the first available shop when none is stored yet
    private fun getShopWhenLoginWithoutRegistration() {
        viewModelScope.launch {
            // A shop that is already stored is kept.
            if (fetchShop() != null) return@launch
            withContext(DispatcherProvider.IO) {
                shopsInteractor.loadShops(pageSize = 1)
            }.onSuccess { body ->
                val data = body?.items() ?: return@onSuccess
                val summary = data[0] ?: return@onSuccess
                val shopId = summary.id
                // A second request with page size 1 resolves the id that is published to
                // shopIdFlow.
                val firstShopId = withContext(DispatcherProvider.IO) {
                    apiV2.getShops(shopId, null, configurator.isDemoMode(), 1, 1, null, null, null)
                        .body()?.data()?.items()!![0].id()
                }
                // This is set before selectShop, so an active pagingUiState collector can reload
                // with this id first.
                shopIdFlow.value = firstShopId
                shopsInteractor.selectShop(summary)
            }
        }
    }

    private suspend fun loadRubrics(scope: LiveDataScope<ResultState>, initialShopId: Int?) {
        // A fetched stored shop takes precedence over the id from shopIdFlow.
        val shopId = fetchShop()?.id ?: initialShopId
        if (shopId == null) {
            // With no shop id at all, the empty state is shown and no request is made.
            scope.emitEmptyState(shouldShowEmptyState = true, isEnabled = true)
            return
        }
        scope.emit(ResultState.Loading(true))
        withContext(DispatcherProvider.IO) {
            offersInteractor.getRubrics(shopId = shopId)
        }.onSuccess { body ->
            val data = body?.items()
            rubrics.update(data)
            // For example, a null or zero-length item list sets shouldShowEmptyState to true,
            // while three items set it to false.
            scope.emitEmptyState(shouldShowEmptyState = data.isNullOrEmpty(), isEnabled = true)
        }.onError { error ->
            scope.emit(ResultState.Error(error))
        }.onComplete {
            // This step is chained after both the success and the error handlers.
            shopUpdateState.consumeShopUpdate()
        }
    }
}
