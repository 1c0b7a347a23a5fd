/*
 * An Exception carrying a message, an optional cause, and server field errors, empty by default.
 */
package ua.com.wl.dlp.domain.exceptions.api

import ua.com.wl.core.data.api.responses.auth.errors.ErrorState

open class ApiException(
    message: String?,
    cause: Throwable? = null,
    @JvmField val errors: List<ErrorState> = emptyList()
) : Exception(message, cause)
