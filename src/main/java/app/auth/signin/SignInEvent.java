package app.auth.signin;

import n.s.b.m_2;

import app.auth.state.StateHolder;

/**
 * Extends StateHolder so SignInStateObserver can match it next to DefaultState.
 */
public abstract class SignInEvent extends StateHolder {

    public static final class CodeVerified extends SignInEvent {
        public static final CodeVerified INSTANCE = new CodeVerified();

        public CodeVerified() {
            super(null);
        }
    }

    public SignInEvent(m_2 marker) {
    }
}
