package ua.com.wl.core.data.api.responses.auth.errors

/** One field error of a server error body: {"field": "code", "text": "..."}. */
class ErrorState(@JvmField val field: String?, @JvmField val text: String?)
