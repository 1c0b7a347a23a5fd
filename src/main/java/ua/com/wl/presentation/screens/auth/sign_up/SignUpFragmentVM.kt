package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.data.repository.AuthRepository
import app.ui.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ua.com.wl.bigfamily.R
import ua.com.wl.core.data.api.responses.auth.errors.ErrorState
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM

/** Registers the phone in the bundle with the code, name, country and terms the user enters. */
class SignUpFragmentVM(
    bundle: Bundle,
    application: Application,
    configurator: Configurator,
    authRepository: AuthRepository
) : BaseSignFragmentVM(application, configurator, authRepository, bundle.getString("phone_number").orEmpty()) {

    /** The event sent once the server has registered the phone. */
    object Registered

    private var code = ""
    private var name = ""
    var country: String? = null
    var termsAccepted = false

    val inputs = MutableLiveData<SignUpInput>()
    val intentData = MutableLiveData<String?>()
    /** The server's field errors of the last sign-up; empty clears them. */
    val errorMessage = MutableLiveData<List<ErrorState>>()
    /** The data string MainActivity gets once the consumer is synced. */
    val navigation = MutableLiveData<String?>()

    val stateFlow: Flow<UiState> = states.receiveAsFlow()

    private val inputObserver = Observer<SignUpInput> {
        when (it) {
            is SignUpInput.Code -> code = it.code
            is SignUpInput.Text -> name = it.text
        }
    }

    init {
        inputs.observeForever(inputObserver)
    }

    override fun loadData() {
        launch { resendSmsCode(false) }
    }

    suspend fun resendSmsCode(isResend: Boolean) = requestCode(isResend, announce = isResend)

    /** Goes to the server only with a country chosen and the terms accepted. */
    suspend fun continueSignUp() {
        if (country == null || !termsAccepted) {
            states.trySend(UiState.Failure(null, R.string.sign_up_error_terms_country))
            return
        }
        errorMessage.value = emptyList()
        states.trySend(UiState.Loading)
        authRepository.signUp(phone, code, name, country, termsAccepted)
            .onSuccess { states.trySend(UiState.Event(Registered)) }
            .onError {
                if (it.errors.isEmpty()) {
                    states.trySend(UiState.Failure(it.message))
                } else {
                    states.trySend(UiState.Idle)
                    errorMessage.value = it.errors
                }
            }
    }

    fun onConsumerSynced() {
        navigation.value = intentData.value
    }

    override fun onCleared() {
        inputs.removeObserver(inputObserver)
        super.onCleared()
    }
}
