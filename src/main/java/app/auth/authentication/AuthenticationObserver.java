/*
 * Turns UiState changes from the authentication screen into dialogs and navigation. Idle clears
 * any dialog, and Loading replaces it with a wait progress dialog. Failure replaces it with an
 * error alert that has a close action. An Event carrying a PhoneAuthEvent navigates from the
 * authentication destination to sign-in or sign-up, with the phone number in a Bundle. The
 * fragment's dialog field is shared state: each branch that shows a dialog first dismisses the
 * previous one and then stores the new one in that field.
 */
package app.auth.authentication;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.ui.UiState;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import ua.com.wl.bigfamily.R;
import ua.com.wl.common.ViewUtils;
import ua.com.wl.extensions.Extensions;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment;

public final class AuthenticationObserver<T> implements Observer<T> {
    public final AuthenticationFragment fragment;

    public AuthenticationObserver(AuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        // The cast assumes the observed LiveData carries UiState; a value of any other type throws
        // ClassCastException.
        UiState state = (UiState) value;
        if (state instanceof UiState.Idle) {
            this.fragment.dismissDialog();
        } else if (state instanceof UiState.Loading) {
            AuthenticationFragment fragment = this.fragment;
            // Dismissing first keeps only one dialog held by fragment.dialog. Without it, the
            // replaced dialog would stay on screen with no reference left to close it.
            fragment.dismissDialog();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            fragment.dialog = ViewUtils.showProgressDialog(context, null, fragment.getString(R.string.alert_wait), false, false, null, null);
        } else if (state instanceof UiState.Event) {
            // The event payload is cast to PhoneAuthEvent, so an event of another type here throws
            // ClassCastException.
            PhoneAuthEvent phoneAuthEvent = (PhoneAuthEvent) ((UiState.Event) state).event;
            if (phoneAuthEvent instanceof PhoneAuthEvent.AuthWayEvent) {
                NavController controller = Extensions.findNavController(this.fragment, R.id.authenticationFragment);
                // When no controller is returned, the event is dropped without navigating or
                // showing anything.
                if (controller != null) {
                    // The auth way travels as the enum constant's name() string, because the
                    // bundle carries only strings.
                    String authWay = ((PhoneAuthEvent.AuthWayEvent) phoneAuthEvent).authWay.name();
                    String phoneNumber = phoneAuthEvent.phone;
                    Intrinsics.checkNotNullParameter(authWay, "authWay");
                    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                    Bundle bundle = new Bundle();
                    // These keys must match what SignInFragmentArgs.fromBundle reads; a missing
                    // key there throws IllegalArgumentException.
                    bundle.putString("auth_way", authWay);
                    bundle.putString("phone_number", phoneNumber);
                    controller.navigate(R.id.signIn, bundle);
                }
            } else if (phoneAuthEvent instanceof PhoneAuthEvent.SignUpEvent) {
                NavController controller = Extensions.findNavController(this.fragment, R.id.authenticationFragment);
                if (controller != null) {
                    String phoneNumber = phoneAuthEvent.phone;
                    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                    Bundle bundle = new Bundle();
                    // The sign-up bundle carries only the phone number, with no auth way.
                    bundle.putString("phone_number", phoneNumber);
                    controller.navigate(R.id.signUp, bundle);
                }
            }
        } else if (state instanceof UiState.Failure) {
            AuthenticationFragment fragment = this.fragment;
            UiState.Failure failure = (UiState.Failure) state;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The message is resolved from the failure before the old dialog is dismissed. The
            // alert then replaces that dialog in the same field.
            String message = failure.getMessage(context);
            fragment.dismissDialog();
            Context alertContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(alertContext, "requireContext()");
            fragment.dialog = ViewUtils.showAlertDialog(alertContext, fragment.getString(R.string.alert_error), message, false, false, null, null, fragment.getString(R.string.action_close), null);
        }
    }
}
