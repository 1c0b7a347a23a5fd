/*
 * Screen-state type for the sign-in screen, with one case that carries the SMS code. SmsCodeState
 * compares, hashes and prints by smsCode only. For example, two SmsCodeState("1234") instances are
 * equal, and toString gives SmsCode(smsCode=1234).
 */
package app.auth.signin;

import app.ui.ScreenState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SignInState extends ScreenState {

    public static final class SmsCodeState extends SignInState {
        public final String smsCode;

        public SmsCodeState(String smsCode) {
            super(null);
            // A null code throws here, so the other methods always see a string.
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.smsCode = smsCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SmsCodeState) && Intrinsics.areEqual(this.smsCode, ((SmsCodeState) obj).smsCode);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String smsCode = this.smsCode;
            if (smsCode != null) {
                return smsCode.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "SmsCode(smsCode=" + this.smsCode + ")";
        }
    }

    public SignInState(DefaultConstructorMarker marker) {
    }
}
