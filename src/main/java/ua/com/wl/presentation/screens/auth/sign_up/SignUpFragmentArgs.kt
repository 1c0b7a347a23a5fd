/*
 * Rebuilds the sign-up arguments from a navigation bundle; fromBundle throws
 * IllegalArgumentException when phone_number is absent, so creation never yields a missing phone.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import androidx.navigation.NavArgs

/** Sign-up navigation arguments: the phone number under "phone_number". */
data class SignUpFragmentArgs(val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignUpFragmentArgs(
            requireNotNull(bundle.getString("phone_number")) { "Required argument \"phone_number\" is missing" }
        )
    }
}
