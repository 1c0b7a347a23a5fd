/*
 * Wraps the auth endpoints in apiCall results. On a successful sign-in or sign-up it saves the
 * session and leaves demo mode.
 */
package app.common.data.repository

import app.common.data.remote.model.AuthResponse
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.Api
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.apiCall

class AuthRepository(
    private val api: Api,
    private val session: SessionRepository,
    private val configurator: Configurator
) {
    /** The phone's auth way, or null when the server says the phone must sign up. */
    suspend fun checkPhone(phone: String): Result<AuthWayEnum?> =
        apiCall { api.checkPhone(mapOf("phone" to phone)).authWay }

    suspend fun sendCode(phone: String, isResend: Boolean): Result<Unit> =
        apiCall { api.sendCode(mapOf("phone" to phone, "is_resend" to isResend)) }

    /**
     * start runs only when api.signIn returns, so a thrown error leaves the stored session as it
     * was.
     */
    suspend fun signIn(phone: String, code: String): Result<AuthResponse> =
        apiCall { api.signIn(mapOf("phone" to phone, "code" to code)).also(::start) }

    /**
     * The map may carry a null country; the other values come straight from the caller.
     */
    suspend fun signUp(phone: String, code: String, name: String, country: String?, termsAccepted: Boolean): Result<AuthResponse> =
        apiCall {
            api.signUp(mapOf("phone" to phone, "code" to code, "first_name" to name, "country" to country, "terms_accepted" to termsAccepted))
                .also(::start)
        }

    /**
     * Only calls the server; clearing local data is done by AuthInteractor.signOut.
     */
    suspend fun signOut(): Result<Unit> = apiCall { api.signOut() }

    /** Enters as the demo user, without a session. */
    fun startDemo() = configurator.setDemoMode(true)

    private fun start(auth: AuthResponse) {
        // Saved first, so the token is in place before demo mode is switched off.
        session.save(auth)
        configurator.setDemoMode(false)
    }
}
