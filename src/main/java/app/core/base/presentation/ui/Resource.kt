/*
 * Sealed result states; out T lets the Nothing-typed states fit any Resource<T>.
 */
package app.core.base.presentation.ui

sealed class Resource<out T> {
    object Idle : Resource<Nothing>()
    class Loading(val isLoading: Boolean) : Resource<Nothing>()
    class Success<T>(val data: T?) : Resource<T>()
    class Error(val error: Throwable?) : Resource<Nothing>()
}
