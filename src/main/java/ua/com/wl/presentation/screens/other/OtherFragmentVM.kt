/*
 * Gives a screen its profile, rank and business state as LiveData drawn from interactor and store
 * flows, and starts background loads of the QR code, business info and shops on the IO dispatcher.
 * The screen can call suspend wrappers to sign out, fetch cities, profile or rank, and update the
 * profile. Profile update progress goes out through state, while the other results arrive through
 * the LiveData fields. Work started in viewModelScope is cancelled when the view model is cleared.
 */
package ua.com.wl.presentation.screens.other

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.common.data.remote.model.consumer.profile.UserInfo
import app.common.data.remote.model.consumer.balance.BalanceInfo
import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.base.core.domain.data.stores.business.AuthState
import app.base.core.domain.data.stores.business.BusinessDataStore
import app.base.core.domain.interaction.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import app.base.core.domain.interaction.interactors.ShopsInteractor
import app.core.base.presentation.ui.Resource
import app.base.core.ui.state.shop.ShopData
import ua.com.wl.utils.DispatcherProvider
import shared.common.extensions.flow.state.resetState
import shared.common.extensions.flow.state.setError
import shared.common.extensions.flow.state.setLoading
import shared.common.extensions.flow.state.setSuccess
import shared.common.extensions.flow.state.stopLoading
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class OtherFragmentVM(
    application: Application,
    val authInteractor: AuthInteractor,
    val shopsInteractor: ShopsInteractor,
    val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore
) : StatelessFragmentViewModel(application) {

    @JvmField
    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Starts as Loading(true) before any update runs; updateProfile moves it through loading,
     * outcome and reset, so collectors should read it as a passing status, not a lasting value.
     */
    val state = MutableStateFlow<Resource<ShopData>>(Resource.Loading(true))

    @JvmField
    val rank: LiveData<BalanceInfo?> =
        consumerInteractor.rankFlow().asLiveData(coroutineContext)

    @JvmField
    val profile: LiveData<UserInfo?> =
        consumerInteractor.profileFlow().asLiveData(coroutineContext)

    @JvmField
    val businessInfo: LiveData<AuthState> =
        businessDataStore.businessFlow().asLiveData(coroutineContext)

    override fun loadData() {
        // Two separate launches let the QR code and business info load at the same time, and
        // because viewModelScope uses a supervisor job, a failure in one does not cancel the
        // other.
        viewModelScope.launch { withContext(DispatcherProvider.IO) { consumerInteractor.loadQrCode() } }
        viewModelScope.launch { withContext(DispatcherProvider.IO) { consumerInteractor.loadBusinessInfo() } }
    }

    /**
     * Runs on ON_CREATE only if this object is added as a lifecycle observer; the shop load is not
     * awaited and ends with viewModelScope.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun fetchData() {
        viewModelScope.launch(DispatcherProvider.IO) {
            shopsInteractor.loadShops(pageSize = 128)
        }
    }

    suspend fun signOut() = withContext(DispatcherProvider.IO) { authInteractor.signOut(true) }

    /**
     * These fetchers hand back the value or null through getOrNull, so callers must handle null
     * instead of an error.
     */
    suspend fun fetchCities() = shopsInteractor.fetchCities().getOrNull()

    suspend fun fetchProfile() = consumerInteractor.fetchProfile().getOrNull()

    suspend fun fetchRank() = consumerInteractor.fetchRank().getOrNull()

    /**
     * Order matters: loading stops first, then success or error is published, and the final
     * onComplete yields so that observers see the outcome before the state is reset.
     */
    suspend fun updateProfile(request: ProfileRequest) {
        // Set before the switch to IO so that observers see loading for the whole request.
        state.setLoading()
        withContext(DispatcherProvider.IO) { consumerInteractor.updateProfile(request) }
            .onComplete { state.stopLoading() }
            .onSuccess { state.setSuccess() }
            .onError { err -> state.setError(err) }
            .onComplete { yield(); state.resetState() }
    }
}
