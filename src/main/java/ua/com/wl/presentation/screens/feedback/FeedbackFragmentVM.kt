package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.core.base.domain.interactors.consumer.ConsumerInteractor
import app.core.base.presentation.ui.FeedbackUiState
import app.core.base.presentation.ui.Resource
import app.core.base.presentation.ui.feedback.FeedbackEvent
import app.core.base.utils.AppDispatchers
import core.utils.common.ktx.extensions.hideLoading
import core.utils.common.ktx.extensions.requireValue
import core.utils.common.ktx.extensions.setError
import core.utils.common.ktx.extensions.setSuccess
import core.utils.common.ktx.extensions.showLoading
import core.utils.common.ktx.extensions.updateValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result

class FeedbackFragmentVM(
    application: Application,
    val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Holds either Initial or a FeedbackEvent; collectUiEvents copies Name, Email and Message
     * events into the matching LiveData fields and ignores any other state.
     */
    val uiState = MutableStateFlow<FeedbackUiState>(FeedbackUiState.Initial)
    val sendState = MutableStateFlow<Resource<Unit>>(Resource.Idle)

    val nameText = MutableLiveData<String>()
    val emailText = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeProfileChanges() {
        viewModelScope.launch(AppDispatchers.io) {
            // collectLatest cancels the handling of an older profile when a newer one arrives. A
            // null profile clears both fields to empty strings.
            consumerInteractor.profileFlow().collectLatest { userInfo ->
                uiState.value = FeedbackEvent.Name(userInfo?.name.orEmpty())
                uiState.value = FeedbackEvent.Email(userInfo?.email.orEmpty())
            }
        }
    }

    suspend fun sendFeedback() {
        // Set before switching to io, so observers see loading as soon as the send starts.
        sendState.value = Resource.Loading(false)
        val result: Result<*> = withContext(AppDispatchers.io) {
            // Name and email may be null or blank after trimming, but the message is required.
            consumerInteractor.sendFeedback(
                firstName = nameText.value?.trim(),
                email = emailText.value?.trim(),
                text = messageText.requireValue().trim(),
                sendLocation = false,
                buildVersion = "2022.04.02.15.54"
            )
        }

        result.onLoading { sendState.showLoading() }
            .onSuccess { sendState.setSuccess() }
            .onError { sendState.setError(it) }
            .onLoading { sendState.hideLoading() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // Runs on viewModelScope's default main dispatcher, so the LiveData fields are updated
            // on the main thread even though the profile is read on io.
            uiState.collect {
                when (it) {
                    is FeedbackEvent.Name -> nameText.updateValue(it.text)
                    is FeedbackEvent.Email -> emailText.updateValue(it.text)
                    is FeedbackEvent.Message -> messageText.updateValue(it.text)
                }
            }
        }
    }
}
