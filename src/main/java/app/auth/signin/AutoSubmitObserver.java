/*
 * Observes the SMS code text and acts only when it is exactly six characters long. With a network
 * it submits the code through the fragment. Without one it runs the supplied callback and makes
 * the verify button clickable. Other lengths are ignored, so the action fires again each time the
 * code passes through length six.
 */
package app.auth.signin;

import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.wl.common.databinding.FragmentSignInBinding;
import ua.com.wl.extensions.Extensions;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class AutoSubmitObserver<T> implements Observer<T> {
    public final SignInFragment fragment;
    public final Function0<Unit> onCodeComplete;

    public AutoSubmitObserver(SignInFragment fragment, Function0<Unit> onCodeComplete) {
        this.fragment = fragment;
        this.onCodeComplete = onCodeComplete;
    }

    @Override
    public void onChanged(T value) {
        // Acts once the full six-digit code has been entered
        if (((String) value).length() == 6) {
            // Online, the code is submitted and the verify button re-enabled when that job completes.
            if (Extensions.isNetworkAvailable(Extensions.appContext(this.fragment))) {
                this.fragment.submitCode();
                return;
            }
            // Offline, the callback runs instead of a submit. A null binding or button skips only
            // the enabling step.
            this.onCodeComplete.invoke();
            FragmentSignInBinding binding = (FragmentSignInBinding) this.fragment.binding;
            if (binding != null) {
                MaterialButton verifyButton = binding.submitCodeButton;
                if (verifyButton != null) {
                    Extensions.setClickEnabled(verifyButton, true);
                }
            }
        }
    }
}
