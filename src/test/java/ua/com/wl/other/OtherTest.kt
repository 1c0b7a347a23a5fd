/*
 * Tests the "other" tab, signed in as one fixed phone. Before the main activity launches,
 * openOther fetches that user's profile and rank, then selects the tab. The first test checks the
 * rendered profile and rank and the rows that navigate away, ending with log in, which hands over
 * to AuthActivity. The second test calls the view model directly. It covers fetch results and
 * nulls on server failure, the Resource states emitted by updateProfile as seen by two kinds of
 * collector, and sign-out.
 */
package ua.com.wl.other

import android.view.View
import app.base.core.domain.data.network.api.consumer.requests.ProfileRequest
import app.core.base.presentation.ui.Resource
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.news.NewsFeedFragment
import ua.com.wl.presentation.screens.other.OtherFragment

class OtherTest : AppTestBase() {
    private val phone = "+380501112233"

    private fun openOther(): Pair<MainActivity, OtherFragment> {
        signIn(phone)
        runBlocking { AppGraph.consumerInteractor.fetchProfile(); AppGraph.consumerInteractor.fetchRank() }
        val main = launchMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_item_other
        waitFor { main.currentFragment() is OtherFragment }
        return main to main.currentFragment() as OtherFragment
    }

    @Test
    fun showsProfileAndRankAndOpensRows() {
        // The trailing space in the first name is kept on purpose. The expected full name has two
        // spaces, the initials are still "AL", and mboundView9 shows the first name unchanged.
        server.users[phone]!!.apply { firstName = "Anna "; lastName = "Lee"; balance = 3000 }
        val (main, other) = openOther()
        val b = other.binding!!
        waitFor { b.authorizedOnlyLayout.visibility == View.VISIBLE }
        assertEquals("AL", b.mboundView2.text.toString())
        assertEquals("Anna  Lee", b.fullNameText.text.toString())
        assertEquals("Anna ", b.mboundView9.text.toString())
        assertEquals(phone, b.phoneText.text.toString())
        assertEquals(server.users[phone]!!.number.toString(), b.mboundView15.text.toString())
        assertEquals("Bonuses", b.mboundView11.text.toString())
        assertEquals("Silver", b.rankLabelText.text.toString())
        // Title and percentage come from the server's rank calculation for balance 3000. The
        // wheel's text is the same number.
        assertEquals(50f, b.rankProgressWheel.progressValue)
        assertEquals("50", b.rankProgressWheel.text)
        assertEquals(View.VISIBLE, b.contentLayout.visibility)
        assertEquals(View.GONE, b.loadingLayout.visibility)

        b.feedbackLayout.performClick()
        waitFor { main.currentFragment() is FeedbackFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.currentFragment() is OtherFragment }
        (main.currentFragment() as OtherFragment).binding!!.newsFeedLayout.performClick()
        waitFor { main.currentFragment() is NewsFeedFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.currentFragment() is OtherFragment }
        (main.currentFragment() as OtherFragment).binding!!.logInButton.performClick()
        // Log in starts AuthActivity and finishes the main activity.
        assertEquals(AuthActivity::class.java.name, main.nextStartedActivity().component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun viewModelCallsAnswerFromServerAndNullOnFailure() {
        val vm = openOther().second.viewModel!!
        runBlocking {
            assertEquals(listOf("Kyiv", "Lviv"), vm.fetchCities()!!.map { it.name })
            assertEquals("Olena", vm.fetchProfile()!!.name)
            assertEquals("Silver", vm.fetchRank()!!.title)
            // With these three paths failing, each fetch must answer null instead of throwing.
            listOf("/api/v1/cities", "/api/v1/consumer/profile", "/api/v1/consumer/rank").forEach { server.fail(it) }
            assertNull(vm.fetchCities())
            assertNull(vm.fetchProfile())
            assertNull(vm.fetchRank())
            // Failures are cleared so that the profile updates below reach the endpoint.
            server.failures.clear()
        }
        val states = mutableListOf<String>()
        // The Unconfined collector runs inside each emission, so it records every intermediate
        // state.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { vm.state.collect { states += it.name() } }
        runBlocking { vm.updateProfile(ProfileRequest(email = "anna@example.com")) }
        assertEquals("anna@example.com", server.users[phone]!!.email)
        server.fail("/api/v1/consumer/profile", 400, "Enter a valid email")
        runBlocking { vm.updateProfile(ProfileRequest(email = "bad")) }
        job.cancel()
        // The first entry is the state held when collection began. Each updateProfile then emits
        // Loading(true), Loading(false), the outcome, and Idle. The outcome here is Success, and
        // then Error carrying the 400 message.
        assertEquals(listOf("Loading(true)", "Loading(true)", "Loading(false)", "Success", "Idle",
            "Loading(true)", "Loading(false)", "Error(Enter a valid email)", "Idle"), states)
        server.failures.clear()
        // A collector that shares the caller's thread still sees the outcome before the reset.
        val seen = mutableListOf<String>()
        runBlocking {
            // The first yield lets the collector start and record the current Idle. The second
            // yield lets it take the final Idle before it is cancelled. Unlike the Unconfined run,
            // the expected list has no Loading(false).
            val collector = launch { vm.state.collect { seen += it.name() } }
            yield()
            vm.updateProfile(ProfileRequest(email = "olena@example.com"))
            yield()
            collector.cancel()
        }
        assertEquals(listOf("Idle", "Loading(true)", "Success", "Idle"), seen)

        runBlocking { vm.signOut() }
        // Sign-out must remove the session token on the server and the local signed-in state.
        assertTrue(server.tokens.isEmpty())
        assertFalse(AppGraph.isSignedIn())
    }

    /**
     * Reduces Resource values to short strings so that whole sequences compare in one assert.
     */
    private fun Resource<*>.name() = when (this) {
        is Resource.Loading -> "Loading($isLoading)"
        is Resource.Error -> "Error(${error?.message})"
        else -> javaClass.simpleName
    }
}
