/*
 * Screen-state type for the authentication screen, with one concrete case that carries the entered
 * phone number. PhoneNumberState behaves as a value: two states are equal when their numbers are
 * equal, and its hash and string forms come from the number alone.
 */
package app.auth.authentication;

import app.ui.ScreenState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthenticationState extends ScreenState {

    public static final class PhoneNumberState extends AuthenticationState {
        public final String number;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Any other PhoneNumberState with an equal number string counts as equal, even if
                // it is a different instance.
                return (obj instanceof PhoneNumberState) && Intrinsics.areEqual(this.number, ((PhoneNumberState) obj).number);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String number = this.number;
            if (number != null) {
                return number.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "PhoneNumber(number=" + this.number + ")";
        }

        public PhoneNumberState(String number) {
            super(null);
            // A null number throws at construction, so the other methods see a non-null string.
            Intrinsics.checkNotNullParameter(number, "number");
            this.number = number;
        }
    }

    public AuthenticationState(DefaultConstructorMarker marker) {
    }
}
