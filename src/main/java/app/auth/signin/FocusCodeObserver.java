package app.auth.signin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.databinding.SignInFragmentBinding;

import k.q.x;

import kotlin.text.StringsKt__IndentKt;

import n.s.b.p_2;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

/**
 * Returns focus to the code input and opens the keyboard when the code becomes empty.
 */
public final class FocusCodeObserver<T> implements x {
    public final SignInFragment fragment;

    public FocusCodeObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every change of the code. A non-empty result leaves focus and keyboard as they are.
     */
    @Override
    public void d(Object value) {
        String code = (String) value;
        p_2.e(code, "code");
        // An empty code puts the focus back on the input and opens the keyboard
        if (StringsKt__IndentKt.J(code).toString().length() == 0) {
            SignInFragmentBinding binding = (SignInFragmentBinding) this.fragment.binding;
            // Does nothing when there is no binding or no code input.
            if (binding != null) {
                EditText codeInput = binding.codeInput;
                if (codeInput != null) {
                    Context context = this.fragment.r();
                    // Without a context there is no input method manager. Focus is still
                    // requested, but the keyboard is not opened.
                    InputMethodManager inputMethodManager = null;
                    if (context != null) {
                        inputMethodManager = k.h.c.a.c(context, InputMethodManager.class);
                    }
                    codeInput.requestFocus();
                    p_2.e(codeInput, "it");
                    codeInput.setFocusableInTouchMode(true);
                    if (inputMethodManager != null) {
                        // 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY. Because this is a
                        // toggle, a keyboard that is already visible gets hidden.
                        inputMethodManager.toggleSoftInput(2, 1);
                    }
                }
            }
        }
    }
}
