/*
 * Declares an empty abstract base class that FeedbackEvent extends.
 */
package app.core.base.presentation.ui

abstract class FeedbackUiState
