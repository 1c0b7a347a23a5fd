/*
 * Tests the feedback screen reached from the "other" tab. The screen prefills name and email from
 * the fetched profile, enables sending only when a message is typed, and posts name, email, phone,
 * message and app version to the server. A second test calls the interactor's sendFeedback
 * directly: a null email is replaced by the profile's email, and a typed one is sent as is. It
 * also checks that a refused request shows the server's message and stores nothing.
 */
package ua.com.wl.feedback

import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentBinding
import ua.com.wl.presentation.screens.other.OtherFragment

class FeedbackTest : AppTestBase() {
    private val phone = "+380501112233"

    private fun openFeedback(): FeedbackFragmentBinding {
        signIn(phone)
        // The profile is fetched before launch so the screen can prefill name and email from it.
        runBlocking { AppGraph.consumerInteractor.fetchProfile() }
        val main = launchMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_item_other
        waitFor { main.currentFragment() is OtherFragment }
        (main.currentFragment() as OtherFragment).binding!!.feedbackLayout.performClick()
        waitFor { main.currentFragment() is FeedbackFragment }
        val b = (main.currentFragment() as FeedbackFragment).binding!!
        waitFor { b.nameInput.text.toString() == "Olena" && b.emailInput.text.toString() == "olena@example.com" }
        return b
    }

    @Test
    fun sendsFeedbackWithProfileDataAndShowsItWasSent() {
        val b = openFeedback()
        // Send stays disabled until the message field has text.
        assertFalse(b.sendButton.isEnabled)
        b.messageInput.setText("Great shop")
        assertTrue(b.sendButton.isEnabled)
        b.sendButton.performClick()
        waitFor { b.stateText.text.toString() == app.getString(R.string.feedback_sent) }
        val sent = server.feedback.single()
        // Checks, in order, each field of the single request the server received.
        assertEquals(listOf("Olena", "olena@example.com", phone, "Great shop", "App version: 2022.04.02.15.54"),
            listOf("name", "email", "phone", "message", "app_version").map { sent[it].asString })
    }

    @Test
    fun typedEmailWinsOverProfileOneAndRefusalIsShown() {
        val b = openFeedback()
        runBlocking {
            AppGraph.consumerInteractor.sendFeedback("Anna", null, "No email typed", false, "1")
            AppGraph.consumerInteractor.sendFeedback("Anna", "anna@example.com", "Email typed", false, "1")
        }
        // A null email becomes the profile's email, while an explicit email is sent unchanged.
        assertEquals(listOf("olena@example.com", "anna@example.com"), server.feedback.map { it["email"].asString })

        server.fail("/api/v1/support/feedback", 400, "Feedback is closed")
        b.messageInput.setText("Hello")
        b.sendButton.performClick()
        waitFor { b.stateText.text.toString() == "Feedback is closed" }
        // The refused request adds nothing to the server's feedback list.
        assertEquals(2, server.feedback.size)
    }
}
