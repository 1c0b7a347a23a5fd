/*
 * Observers turn the sign-up view model's outputs into screen changes: field errors, UI states,
 * the consumer sync's WorkInfo and the final navigation. Control runs from a Registered event in
 * StateObserver to fragment.startConsumerSync, whose WorkInfo reaches WorkInfoObserver. On success
 * the view model copies intentData into navigation, and NavigationObserver turns that into a
 * MainActivity launch. Each observer holds its fragment and reads binding, viewModel or activity
 * through it.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.auth.state.StateHolder
import app.ui.UiState
import ua.com.wl.bigfamily.R
import ua.com.wl.common.showAlertDialog
import ua.com.wl.core.data.api.responses.auth.errors.ErrorState
import ua.com.wl.presentation.screens.main.MainActivity

/** Puts the server's field errors on the code field and the name field. */
class ErrorMessageObserver(private val fragment: SignUpFragment) : Observer<List<ErrorState>> {
    override fun onChanged(value: List<ErrorState>) {
        // find takes the first error for each field, or null; the empty list continueSignUp sets
        // before each request passes null to both mappers.
        fragment.binding?.codeField?.error = SmsErrorTextMapper(value.find { it.field == "code" })
        fragment.binding?.nameField?.error = ErrorTextMapper(value.find { it.field == "first_name" })
    }
}

/** Opens MainActivity with the launch intent's extras and data string, in a new task. */
class NavigationObserver(private val fragment: SignUpFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Without an attached activity the navigation is dropped.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, MainActivity::class.java)
        // Extras are copied before data_string is added, so a launch extra under that same key is
        // replaced by the new value.
        activity.intent?.extras?.let(intent::putExtras)
        intent.putExtra("data_string", value)
        // Finishes this activity and those below it in the same task before MainActivity starts,
        // so back does not return to sign-up.
        activity.finishAffinity()
        fragment.startActivity(intent)
    }
}

/**
 * Maps the sign-up UiState stream to the loading indicator, a toast, the consumer sync or an error
 * dialog.
 */
class StateObserver(private val fragment: SignUpFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        when (value) {
            is UiState.Idle -> fragment.hideLoading()
            is UiState.Loading -> fragment.showLoading()
            is UiState.Event -> {
                fragment.hideLoading()
                // A StateHolder.DefaultState event is shown as the code-sent toast; the Registered
                // event from continueSignUp starts the consumer sync instead.
                if (value.event is StateHolder.DefaultState) {
                    val message = fragment.getString(R.string.sign_up_snackbar_message_sms_code_sent)
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else if (value.event == SignUpFragmentVM.Registered) {
                    fragment.startConsumerSync()
                }
            }
            is UiState.Failure -> {
                fragment.hideLoading()
                // Failure comes both from the terms-and-country check, which carries a string
                // resource, and from a server error with its message; the dialog shows getMessage
                // for either.
                fragment.requireContext().showAlertDialog(
                    fragment.getString(R.string.alert_error),
                    value.getMessage(fragment.requireContext()),
                    buttonText = fragment.getString(R.string.action_close)
                )
            }
        }
    }
}

/** Follows the consumer sync: progress while it runs, MainActivity after it, the retry dialog when it fails. */
class WorkInfoObserver(val fragment: SignUpFragment) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        val info = value ?: return
        // Loading is hidden for any finished state, SUCCEEDED, FAILED or CANCELLED, before the
        // when; a cancelled run gets nothing more.
        if (info.state.isFinished) fragment.hideLoading()
        when (info.state) {
            WorkInfo.State.RUNNING -> fragment.showLoading()
            WorkInfo.State.SUCCEEDED -> fragment.viewModel?.onConsumerSynced()
            // The worker's error_msg output is shown when present, else the network error text;
            // ConsumerSyncRetry gets this observer for the retry button.
            WorkInfo.State.FAILED -> fragment.showErrorDialog(
                info.outputData.getString("error_msg") ?: fragment.getString(R.string.alert_network_connection_error),
                fragment.getString(R.string.action_retry),
                fragment.getString(R.string.action_close),
                ConsumerSyncRetry(this)
            )
            else -> Unit
        }
    }
}
