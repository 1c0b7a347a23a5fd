/*
 * Follows the sync work enqueued after code verification and maps its state onto the sign-in
 * screen. It shows the wait dialog while the work runs, opens the main screen on success, and
 * shows an error dialog with a retry action on failure.
 */
package app.auth.signin;

import androidx.work.WorkInfo;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class WorkInfoObserver<T> implements Observer<T> {
    public final SignInFragment fragment;

    public WorkInfoObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        WorkInfo workInfo = (WorkInfo) value;
        if (workInfo != null) {
            // Any finished state (succeeded, failed or cancelled) hides the wait dialog first. A
            // cancelled job does nothing more.
            if (workInfo.getState().isFinished()) {
                this.fragment.dismissWaitDialog();
            }
            // ENQUEUED and BLOCKED change nothing, so a dialog that is already showing stays up.
            if (workInfo.getState() == WorkInfo.State.RUNNING) {
                SignInFragment.showWaitDialog(this.fragment);
            } else if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                SignInFragment.openMainScreen(this.fragment);
            } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                // The output's "error_msg", else the network error; retry enqueues the sync again.
                String errorMessage = workInfo.getOutputData().getString("error_msg");
                SignInFragment fragment = this.fragment;
                if (errorMessage == null) {
                    errorMessage = fragment.getString(R.string.alert_network_connection_error);
                }
                fragment.showErrorDialog(errorMessage, fragment.getString(R.string.action_close), this.fragment.getString(R.string.action_retry), dialog -> {
                    SignInFragment.enqueueSyncWorker(fragment);
                    return Unit.INSTANCE;
                });
            }
        }
    }
}
