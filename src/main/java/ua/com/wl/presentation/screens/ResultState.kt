/*
 * Screen states where only Error sets isError; Success.isVisible returns showEmpty, which is false
 * by default.
 */
package ua.com.wl.presentation.screens

sealed class ResultState(@JvmField val isError: Boolean = false) {
    class Loading(val isLoading: Boolean) : ResultState()
    class Success(private val showEmpty: Boolean = false, val isEnabled: Boolean = true) : ResultState() {
        fun isVisible() = showEmpty
    }
    class Error(val error: Throwable?) : ResultState(true)
}
