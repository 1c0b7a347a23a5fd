package ua.com.wl.presentation.screens.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.state.ResendTimer
import app.auth.state.StateHolder
import app.common.data.repository.AuthRepository
import app.ui.UiState
import kotlinx.coroutines.channels.Channel
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** Base of the sign-in and sign-up view models: the resend option and its countdown. */
abstract class BaseSignFragmentVM(
    application: Application,
    @JvmField val properties: Configurator,
    protected val authRepository: AuthRepository,
    protected val phone: String
) : StatelessFragmentViewModel(application) {

    @JvmField
    val resendVisible = MutableLiveData(false)

    @JvmField
    val resendTimerText = MutableLiveData<String>()

    private var resendTimer: ResendTimer? = null

    // Each state reaches the screen once, in order, also when sent before the screen observes.
    protected val states = Channel<UiState>(Channel.UNLIMITED)

    /** Sends the SMS code and restarts the countdown; with [announce] the screen says it was sent. */
    protected suspend fun requestCode(isResend: Boolean, announce: Boolean) {
        states.trySend(UiState.Loading)
        authRepository.sendCode(phone, isResend)
            .onSuccess {
                states.trySend(UiState.Idle)
                if (announce) states.trySend(UiState.Event(StateHolder.DefaultState.INSTANCE))
                startResendTimer()
            }
            .onError { states.trySend(UiState.Failure(it.message)) }
    }

    /** Hides the resend option and counts the configured interval down again. */
    private fun startResendTimer() {
        resendTimer?.cancel()
        resendVisible.value = false
        val seconds = properties.getLong("DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS", 30L)
        resendTimerText.value = seconds.toString()
        resendTimer = ResendTimer(this, seconds * 1000, 1000).also { it.start() }
    }

    override fun onCleared() {
        resendTimer?.cancel()
        super.onCleared()
    }
}
