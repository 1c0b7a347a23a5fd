package app.core.base.presentation.ui.feedback

import app.core.base.presentation.ui.FeedbackUiState

/** A field value to show on the feedback screen. */
sealed class FeedbackEvent(val text: String) : FeedbackUiState() {
    class Name(text: String) : FeedbackEvent(text)
    class Email(text: String) : FeedbackEvent(text)
    class Message(text: String) : FeedbackEvent(text)
}
