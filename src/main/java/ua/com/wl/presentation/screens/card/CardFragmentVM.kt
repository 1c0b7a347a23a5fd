/*
 * Exposes the consumer's profile, QR code and the business info as LiveData built from interactor
 * flows, and refreshes their sources. loadData runs one refresh without the refresh indicator.
 * refresh asks for the profile and QR code only for a non-demo user, and for the business info for
 * everyone.
 */
package ua.com.wl.presentation.screens.card

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.common.data.remote.model.BusinessInfo
import app.common.data.remote.model.consumer.profile.UserInfo
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import app.base.core.domain.data.stores.business.BusinessDataStore

/** The consumer's card (number and QR code) and the business phones; the demo user gets the login block. */
class CardFragmentVM(
    app: Application,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    val isDemoUser: Boolean
) : StatelessFragmentViewModel(app) {

    val progress = MutableLiveData<Any>()
    val isRefreshing = MutableLiveData(false)
    val profile: LiveData<UserInfo?> = consumerInteractor.profileFlow().asLiveData()
    val qrCode: LiveData<String?> = consumerInteractor.qrCodeFlow().asLiveData()
    /**
     * Emissions whose business is null are skipped, so phones keeps the last non-null business.
     */
    val phones: LiveData<BusinessInfo> = businessDataStore.businessFlow().mapNotNull { it.business }.asLiveData()

    override fun loadData() {
        launch { refresh(false) }
    }

    suspend fun refresh(showProgress: Boolean) {
        // With showProgress false the indicator stays false throughout; with true it is reset only
        // after the business info load returns.
        isRefreshing.value = showProgress
        if (!isDemoUser) {
            consumerInteractor.fetchProfile()
            consumerInteractor.loadQrCode()
        }
        consumerInteractor.loadBusinessInfo()
        isRefreshing.value = false
    }
}
