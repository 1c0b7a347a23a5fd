/*
 * Wraps API calls in a three-state Result: apiCall runs a suspend block and gives Success with its
 * value or Error with the failure mapped by toApiException, while rethrowing cancellation. The on*
 * helpers run their block only for the matching state and return the same Result, so they chain.
 * orThrow turns a non-2xx Response into an HttpException that apiCall then maps like any other
 * failure.
 */
package ua.com.wl.dlp.domain

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import ua.com.wl.core.data.api.responses.auth.errors.ErrorState
import ua.com.wl.dlp.domain.exceptions.api.ApiException

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val error: ApiException) : Result<Nothing>()
    object Loading : Result<Nothing>()

    inline fun onSuccess(block: (T) -> Unit): Result<T> { if (this is Success) block(data); return this }
    inline fun onError(block: (ApiException) -> Unit): Result<T> { if (this is Error) block(error); return this }
    inline fun onLoading(block: () -> Unit): Result<T> { if (this is Loading) block(); return this }
    /**
     * Runs for both Success and Error, never for Loading.
     */
    inline fun onComplete(block: () -> Unit): Result<T> { if (this !is Loading) block(); return this }
    fun getOrNull(): T? = (this as? Success)?.data
}

private class ErrorBody(val message: String?, val errors: List<ErrorState>?)

/** Maps a failed call to an ApiException carrying the server's message and field errors. */
fun Throwable.toApiException(): ApiException = when (this) {
    is ApiException -> this
    is HttpException -> {
        // When the error body is missing or not JSON of this shape, body is null, so the HTTP
        // status message is used and the field error list is empty.
        val body = runCatching { Gson().fromJson(response()?.errorBody()?.string(), ErrorBody::class.java) }.getOrNull()
        ApiException(body?.message ?: message(), this, body?.errors.orEmpty())
    }
    else -> ApiException(message, this)
}

suspend fun <T> apiCall(block: suspend () -> T): Result<T> = try {
    Result.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Error(e.toApiException())
}

fun <T> retrofit2.Response<T>.orThrow(): retrofit2.Response<T> = if (isSuccessful) this else throw HttpException(this)
