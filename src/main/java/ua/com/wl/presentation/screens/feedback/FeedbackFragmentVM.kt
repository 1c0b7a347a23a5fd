/*
 * Backs a feedback form. On create, one coroutine turns profile updates into Name and Email events
 * on uiState, and a second copies those events into the LiveData text fields. sendFeedback reads
 * those fields, trimmed, and submits them through ConsumerInteractor on the IO dispatcher. It
 * reports the outcome through sendState.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import app.core.base.presentation.ui.FeedbackUiState
import app.core.base.presentation.ui.Resource
import app.core.base.presentation.ui.feedback.FeedbackEvent
import ua.com.wl.utils.DispatcherProvider
import shared.common.extensions.flow.state.stopLoading
import shared.common.extensions.flow.state.requireValue
import shared.common.extensions.flow.state.setError
import shared.common.extensions.flow.state.setSuccess
import shared.common.extensions.flow.state.setLoading
import shared.common.extensions.flow.state.updateValue
import kotlinx.coroutines.flow.MutableSharedFlow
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
     * Carries FeedbackEvents; collectUiEvents copies Name, Email and Message events into the
     * matching LiveData fields. Replayed and buffered, so neither of a Name/Email pair is lost.
     */
    val uiState = MutableSharedFlow<FeedbackUiState>(replay = 2)
    /**
     * Starts Idle. sendFeedback sets Loading(false) before the request, then success or error from
     * the returned result.
     */
    val sendState = MutableStateFlow<Resource<Unit>>(Resource.Idle)

    /**
     * The name and email fields are nullable, so their trimmed values can reach sendFeedback as
     * null.
     */
    val nameText = MutableLiveData<String>()
    val emailText = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeProfileChanges() {
        viewModelScope.launch(DispatcherProvider.IO) {
            // With collectLatest, a newer profile cancels any emits still pending for the previous
            // one. A null profile or field emits an empty string.
            consumerInteractor.profileFlow().collectLatest { userInfo ->
                uiState.emit(FeedbackEvent.Name(userInfo?.name.orEmpty()))
                uiState.emit(FeedbackEvent.Email(userInfo?.email.orEmpty()))
            }
        }
    }

    /**
     * Suspends, so it must be called from a coroutine. messageText must already hold a value,
     * because requireValue is used on it.
     */
    suspend fun sendFeedback() {
        sendState.value = Resource.Loading(false)
        // Only the interactor call runs on IO. The sendState updates after it run on the caller's
        // context.
        val result: Result<*> = withContext(DispatcherProvider.IO) {
            consumerInteractor.sendFeedback(
                firstName = nameText.value?.trim(),
                email = emailText.value?.trim(),
                text = messageText.requireValue().trim(),
                sendLocation = false,
                buildVersion = "2022.04.02.15.54"
            )
        }

        result.onLoading { sendState.setLoading() }
            .onSuccess { sendState.setSuccess() }
            .onError { sendState.setError(it) }
            .onLoading { sendState.stopLoading() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        // Runs on viewModelScope's main dispatcher, while the profile events are emitted from IO.
        viewModelScope.launch {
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
