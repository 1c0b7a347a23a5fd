/*
 * Drives the sign-in screen from its UiState stream. Idle hides the wait dialog, Loading shows it,
 * and Failure opens an error dialog with a close label. A DefaultState event shows an "SMS code
 * sent" toast. CodeVerified asks the view model to update the city and then enqueues the sync
 * worker, whose progress WorkInfoObserver follows.
 */
package app.auth.signin;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.auth.state.StateHolder;
import app.ui.UiState;

import kotlin.jvm.internal.Intrinsics;

import ua.com.wl.bigfamily.R;
import ua.com.wl.common.ViewUtils;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM;

public final class SignInStateObserver<T> implements Observer<T> {
    public final SignInFragment fragment;

    public SignInStateObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        UiState state = (UiState) value;
        if (state instanceof UiState.Idle) {
            this.fragment.dismissWaitDialog();
        } else if (state instanceof UiState.Loading) {
            SignInFragment.showWaitDialog(this.fragment);
        } else if (state instanceof UiState.Event) {
            // The payload is cast to StateHolder, which SignInEvent extends, so both branches
            // below share that base. Any other payload type throws ClassCastException.
            StateHolder event = (StateHolder) ((UiState.Event) state).event;
            if (event instanceof StateHolder.DefaultState) {
                SignInFragment fragment = this.fragment;
                String message = fragment.getString(R.string.sign_in_alert_message_sms_code_sent);
                Toast toast = fragment.toast;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The previous toast goes into showToast, and the returned toast replaces the
                // field, so the fragment keeps one current toast reference.
                fragment.toast = ViewUtils.showToast(toast, context, message);
            } else if (event instanceof SignInEvent.CodeVerified) {
                SignInFragmentVM viewModel = (SignInFragmentVM) this.fragment.viewModel;
                // A null view model skips the city update, but the sync worker is still enqueued.
                if (viewModel != null) {
                    viewModel.updateCity();
                }
                SignInFragment.enqueueSyncWorker(this.fragment);
            }
        } else if (state instanceof UiState.Failure) {
            SignInFragment fragment = this.fragment;
            UiState.Failure failure = (UiState.Failure) state;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Only a close label is passed, with no retry callback, unlike the sync failure
            // handled in WorkInfoObserver.
            fragment.showErrorDialog(failure.getMessage(context), null, this.fragment.getString(R.string.action_close), null);
        }
    }
}
