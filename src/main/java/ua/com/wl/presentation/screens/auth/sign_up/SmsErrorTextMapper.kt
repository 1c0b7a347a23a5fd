/*
 * Maps an error state to its text, and yields null when the state itself is null.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import ua.com.wl.core.data.api.responses.auth.errors.ErrorState

object SmsErrorTextMapper : (ErrorState?) -> String? {

    override fun invoke(errorState: ErrorState?): String? = errorState?.text
}
