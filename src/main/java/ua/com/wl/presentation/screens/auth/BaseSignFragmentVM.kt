package ua.com.wl.presentation.screens.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.state.ResendTimer
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** Base of the sign-in and sign-up view models: the resend option and its countdown. */
abstract class BaseSignFragmentVM(application: Application, @JvmField val properties: Configurator) :
    StatelessFragmentViewModel(application) {

    @JvmField
    val _resendVisible = MutableLiveData(false)

    @JvmField
    val _resendTimerText = MutableLiveData<String>()

    private var resendTimer: ResendTimer? = null

    /** Hides the resend option and counts the configured interval down again. */
    fun startResendTimer() {
        resendTimer?.cancel()
        _resendVisible.value = false
        val seconds = properties.getLong("DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS", 30L)
        _resendTimerText.value = seconds.toString()
        resendTimer = ResendTimer(this, seconds * 1000, 1000).also { it.start() }
    }

    override fun onCleared() {
        resendTimer?.cancel()
        super.onCleared()
    }
}
