/*
 * Sign-in events delivered inside UiState.Event. CodeVerified is a stateless singleton that
 * SignInStateObserver handles by updating the city and enqueueing sync.
 */
package app.auth.signin;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.auth.state.StateHolder;

public abstract class SignInEvent extends StateHolder {

    public static final class CodeVerified extends SignInEvent {
        public static final CodeVerified INSTANCE = new CodeVerified();

        public CodeVerified() {
            super(null);
        }
    }

    public SignInEvent(DefaultConstructorMarker marker) {
    }
}
