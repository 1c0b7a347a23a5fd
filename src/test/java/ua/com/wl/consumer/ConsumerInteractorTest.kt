/*
 * Calls the app's consumer interactor directly against the test server after a real sign-in. It
 * checks that rank, profile and invite activation return the server's data, and that server
 * failures come back as Result.Error carrying the server's message. Invite activation also updates
 * the profile flow, so a later read sees the new balance.
 */
package ua.com.wl.consumer

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.di.AppGraph
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.consumer.referral.ReferralException

class ConsumerInteractorTest : AppTestBase() {

    private val interactor get() = AppGraph.consumerInteractor

    @Test
    fun rankProfileAndInviteCodeComeFromTheServer() = runBlocking {
        signIn()
        assertEquals("Silver", interactor.fetchRank().getOrNull()!!.title)
        assertEquals("Olena", interactor.fetchProfile().getOrNull()!!.name)

        val invite = interactor.activateInviteCode("FRIEND100")
        assertEquals(1600L, invite.getOrNull()!!.consumer!!.balance)
        // The balance returned by activation also reaches profileFlow, without a separate profile
        // fetch.
        assertEquals(1600L, interactor.profileFlow().first()!!.balance)
    }

    @Test
    fun failuresComeBackAsErrors() = runBlocking {
        signIn()
        server.fail("/api/v1/consumer/rank", 500, "Rank is unavailable")
        // Each failure registered with server.fail is read back as Result.Error with the message
        // given there.
        assertEquals("Rank is unavailable", (interactor.fetchRank() as Result.Error).error.message)
        server.fail("/api/v1/consumer/profile", 503, "Try later")
        assertEquals("Try later", (interactor.fetchProfile() as Result.Error).error.message)

        val error = (interactor.activateInviteCode("NOPE") as Result.Error).error
        // An invalid invite code is reported as a ReferralException, not as a generic error.
        assertTrue(error is ReferralException)
        assertEquals("Invite code is not valid", error.message)
    }
}
