package ua.com.wl.presentation.screens.auth.sign_up

/** What the user enters on sign-up: the SMS code, or the text of the name field. */
sealed class SignUpInput {
    class Code(val code: String) : SignUpInput()
    class Text(val text: String) : SignUpInput()
}
