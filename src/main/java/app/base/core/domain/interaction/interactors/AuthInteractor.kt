package app.base.core.domain.interaction.interactors

import app.common.data.repository.AuthRepository
import app.common.data.repository.ConsumerRepository
import app.common.data.repository.SessionRepository
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result

class AuthInteractor(
    private val authRepository: AuthRepository,
    private val session: SessionRepository,
    private val consumerRepository: ConsumerRepository,
    private val configurator: Configurator
) {
    /** Signs out on the server (when asked) and always clears the local session and consumer data. */
    suspend fun signOut(fromServer: Boolean): Result<Unit> {
        val result = if (fromServer) authRepository.signOut() else Result.Success(Unit)
        session.clear()
        consumerRepository.clear()
        configurator.setDemoMode(false)
        return result
    }
}
