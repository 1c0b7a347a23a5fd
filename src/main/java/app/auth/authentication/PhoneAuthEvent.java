/*
 * Events the authentication screen emits after a phone number has been handled. AuthWayEvent leads
 * to sign-in with the chosen auth way, and SignUpEvent leads to sign-up. Both keep the phone in
 * the shared parent field, which AuthenticationObserver reads without casting to a subclass.
 */
package app.auth.authentication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum;

public abstract class PhoneAuthEvent {
    public final String phone;

    public static final class AuthWayEvent extends PhoneAuthEvent {
        public final AuthWayEnum authWay;

        public AuthWayEvent(String phone, AuthWayEnum authWay) {
            super(phone, null);
            // super stores the phone before this check runs, so a null phone is rejected only
            // after the parent constructor has finished.
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(authWay, "authWay");
            this.authWay = authWay;
        }
    }

    public static final class SignUpEvent extends PhoneAuthEvent {
        public SignUpEvent(String phone) {
            super(phone, null);
            Intrinsics.checkNotNullParameter(phone, "phone");
        }
    }

    public PhoneAuthEvent(String phone, DefaultConstructorMarker marker) {
        this.phone = phone;
    }
}
