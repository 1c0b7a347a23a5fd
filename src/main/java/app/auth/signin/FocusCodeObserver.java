/*
 * Observes the SMS code text. When the text is blank, it moves focus back to the code field and
 * asks the input method to show the keyboard.
 */
package app.auth.signin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ua.com.wl.common.databinding.FragmentSignInBinding;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class FocusCodeObserver<T> implements Observer<T> {
    public final SignInFragment fragment;

    public FocusCodeObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        // A null value fails the check below instead of being treated as empty. Whitespace is
        // trimmed first, so "   " counts as empty.
        String code = (String) value;
        Intrinsics.checkNotNullExpressionValue(code, "code");
        // An empty code puts the focus back on the input and opens the keyboard
        if (StringsKt.trim(code).toString().length() == 0) {
            FragmentSignInBinding binding = (FragmentSignInBinding) this.fragment.binding;
            if (binding != null) {
                EditText codeInput = binding.codeField;
                if (codeInput != null) {
                    // getContext can return null, for example after the fragment detaches. Focus
                    // is still requested then, but no keyboard request is made.
                    Context context = this.fragment.getContext();
                    InputMethodManager inputMethodManager = null;
                    if (context != null) {
                        inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
                    }
                    // Focus is requested before showSoftInput because the input method shows the
                    // keyboard for the view that holds focus.
                    codeInput.requestFocus();
                    codeInput.setFocusableInTouchMode(true);
                    if (inputMethodManager != null) {
                        // Unlike a toggle, this leaves a keyboard that is already visible open.
                        inputMethodManager.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        }
    }
}
