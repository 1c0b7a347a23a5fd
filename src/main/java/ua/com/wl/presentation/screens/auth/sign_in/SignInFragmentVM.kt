/*
 * Sign-in step after the phone check: reads the phone number and auth way from the arguments
 * bundle, sends the code when loadData runs, and verifies the entered code through
 * authRepository.signIn. States go through the base class's channel and reach the screen as
 * signState. After sign-in the screen can read the stored consumer, and updateCity copies that
 * consumer's city into settings on the IO dispatcher.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth.signin.SignInEvent
import app.auth.signin.SignInState
import app.common.data.repository.AuthRepository
import app.common.data.repository.SessionRepository
import app.common.data.repository.SettingsRepository
import app.ui.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import ua.com.wl.utils.DispatcherProvider

/** Sends the SMS code for the phone in the bundle and verifies the code the user enters. */
class SignInFragmentVM(
    bundle: Bundle,
    application: Application,
    configurator: Configurator,
    private val sessionRepository: SessionRepository,
    authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseSignFragmentVM(application, configurator, authRepository, bundle.getString("phone_number").orEmpty()) {

    /**
     * Null when the bundle has no "auth_way" entry.
     */
    val authWay = bundle.getString("auth_way")

    val smsCodeState = MutableLiveData<SignInState.SmsCodeState>()
    /**
     * Stays empty until smsCodeState is first set.
     */
    val smsCode: LiveData<String> = smsCodeState.map { it.smsCode }
    val deepLink = MutableLiveData<String?>()

    /**
     * receiveAsFlow delivers each state to one collector only, and the channel keeps states sent
     * before collection starts.
     */
    val signState: Flow<UiState> = states.receiveAsFlow()

    override fun loadData() {
        launch { sendCode(false) }
    }

    /**
     * Always announces, so every request, first or resent, tells the screen the code was sent.
     */
    suspend fun sendCode(isResend: Boolean) = requestCode(isResend, announce = true)

    suspend fun submitCode() {
        states.trySend(UiState.Loading)
        // With no code entered, an empty code is sent and the server's answer decides.
        authRepository.signIn(phone, smsCodeState.value?.smsCode.orEmpty())
            .onSuccess { states.trySend(UiState.Event(SignInEvent.CodeVerified.INSTANCE)) }
            .onError { states.trySend(UiState.Failure(it.message)) }
    }

    fun loadConsumer() = sessionRepository.consumer()

    /** Makes the signed-in consumer's city the selected one. */
    fun updateCity() = launch(DispatcherProvider.IO) {
        // Does nothing when there is no stored consumer or it has no cityId.
        sessionRepository.consumer()?.consumer?.cityId?.let(settingsRepository::setCity)
    }
}
