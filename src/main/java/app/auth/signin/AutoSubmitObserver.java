package app.auth.signin;

import com.google.android.material.button.MaterialButton;

import app.common.databinding.SignInFragmentBinding;

import d.f.c.w.l.d_2;

import k.q.x;

import o.a.f1;
import o.a.j1;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$attachListeners$2;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$attachListeners$6$1;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$attachListeners$6$2;

/**
 * Submits the code automatically once it reaches full length.
 */
public final class AutoSubmitObserver<T> implements x {
    public final SignInFragment fragment;
    public final SignInFragment$attachListeners$2 onCodeComplete;

    public AutoSubmitObserver(SignInFragment fragment, SignInFragment$attachListeners$2 onCodeComplete) {
        this.fragment = fragment;
        this.onCodeComplete = onCodeComplete;
    }

    /**
     * Codes of any other length, shorter or longer, are ignored.
     */
    @Override
    public void d(Object value) {
        // Acts once the full six-digit code has been entered
        if (((String) value).length() == 6) {
            // When this check holds, a job is started with a completion handler. The return then
            // skips the direct submit below.
            if (d_2.v2(d_2.P1(this.fragment))) {
                f1 job = d_2.V2(d_2.Z1(this.fragment), null, null, new SignInFragment$attachListeners$6$1(this, null), 3, null);
                SignInFragment$attachListeners$6$2 completionHandler = new SignInFragment$attachListeners$6$2(this);
                ((j1) job).K(false, true, completionHandler);
                return;
            }
            // Otherwise the callback runs at once, and the verify button is updated if the binding
            // and button still exist.
            this.onCodeComplete.invoke();
            SignInFragmentBinding binding = (SignInFragmentBinding) this.fragment.binding;
            if (binding != null) {
                MaterialButton verifyButton = binding.verifyButton;
                if (verifyButton != null) {
                    d_2.W(verifyButton, true);
                }
            }
        }
    }
}
