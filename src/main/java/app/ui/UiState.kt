/*
 * States a screen moves through; Failure prefers its string resource over its plain message and
 * gives null when it has neither.
 */
package app.ui

import android.content.Context

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    class Event(@JvmField val event: Any) : UiState()
    class Failure(private val message: String?, private val messageRes: Int? = null) : UiState() {
        fun getMessage(context: Context): String? = messageRes?.let { context.getString(it) } ?: message
    }
}
