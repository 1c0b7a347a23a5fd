/*
 * Holds the latest business info in a state flow and pairs each value with whether a session token
 * exists.
 */
package app.base.core.domain.data.stores.business

import app.common.data.remote.model.BusinessInfo
import app.common.data.repository.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The business info with whether a consumer is signed in. */
class AuthState(@JvmField val business: BusinessInfo?, private val authorized: Boolean) {
    fun isAuthorized() = authorized
}

class BusinessDataStore(private val session: SessionRepository) {
    val info = MutableStateFlow<BusinessInfo?>(null)

    /**
     * The token is read only when info emits, so signing in or out alone does not emit a new
     * AuthState.
     */
    fun businessFlow(): Flow<AuthState> = info.map { AuthState(it, session.token() != null) }
}
