package ua.com.wl.presentation.screens.auth.authentication

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.authentication.AuthenticationState
import app.auth.authentication.PhoneAuthEvent
import app.common.data.repository.AuthRepository
import app.ui.UiState
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** Asks the server how the typed phone signs in: by an auth way, or by signing up. */
class AuthenticationFragmentVM(application: Application, private val repository: AuthRepository) :
    StatelessFragmentViewModel(application) {

    val phoneNumber = MutableLiveData(AuthenticationState.PhoneNumberState(""))
    val state = MutableLiveData<UiState>(UiState.Idle)

    fun authenticate() = launch {
        val phone = phoneNumber.value?.number.orEmpty()
        state.value = UiState.Loading
        repository.checkPhone(phone)
            .onSuccess { way ->
                state.value = UiState.Event(way?.let { PhoneAuthEvent.AuthWayEvent(phone, it) } ?: PhoneAuthEvent.SignUpEvent(phone))
                // Idle last, so a view created again does not navigate again.
                state.value = UiState.Idle
            }
            .onError { state.value = UiState.Failure(it.message) }
    }

    fun loginWithoutRegistration() = repository.startDemo()
}
