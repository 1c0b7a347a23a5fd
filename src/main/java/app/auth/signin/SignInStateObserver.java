package app.auth.signin;

import android.content.Context;
import android.widget.Toast;

import app.auth.state.StateHolder;
import app.common.ViewUtils;
import app.ui.UiState;

import d.f.c.w.l.d_2;

import k.q.x;

import n.s.b.p_2;

import o.a.m0;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM$updateCity$1;

/**
 * Maps sign-in state to progress, a "code sent" toast, the post-verification steps, or an error
 * alert.
 */
public final class SignInStateObserver<T> implements x {
    public final SignInFragment fragment;

    public SignInStateObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object value) {
        UiState state = (UiState) value;
        if (state instanceof UiState.Idle) {
            SignInFragment fragment = this.fragment;
            fragment.hideProgress();
        } else if (state instanceof UiState.Loading) {
            SignInFragment.showProgress(this.fragment);
        } else if (state instanceof UiState.Event) {
            // The payload is cast to StateHolder unchecked. Any other type throws
            // ClassCastException.
            StateHolder event = (StateHolder) ((UiState.Event) state).event;
            if (event instanceof StateHolder.DefaultState) {
                SignInFragment fragment = this.fragment;
                // DefaultState means an SMS code was sent. The previous toast goes in and the
                // returned one replaces it, so only the latest reference is kept.
                String message = fragment.J(R.string.sign_in_alert_message_sms_code_sent);
                Toast toast = fragment.toast;
                Context context = fragment.F0();
                p_2.e(context, "requireContext()");
                fragment.toast = ViewUtils.showToast(toast, context, message);
            } else if (event instanceof SignInEvent.CodeVerified) {
                SignInFragmentVM viewModel = (SignInFragmentVM) this.fragment.viewModel;
                if (viewModel != null) {
                    // The city update starts before onCodeVerified and is skipped when the
                    // fragment has no view model. onCodeVerified runs either way.
                    d_2.V2(k.n.a.h(viewModel), m0.b, null, new SignInFragmentVM$updateCity$1(viewModel, null), 2, null);
                }
                SignInFragment.onCodeVerified(this.fragment);
            }
        } else if (state instanceof UiState.Failure) {
            SignInFragment fragment = this.fragment;
            UiState.Failure failure = (UiState.Failure) state;
            Context context = fragment.F0();
            p_2.e(context, "requireContext()");
            fragment.showAlert(failure.getMessage(context), null, this.fragment.J(R.string.action_close), null);
        }
    }
}
