/*
 * Drives AuthActivity against the test server under Robolectric. It covers the launcher choice,
 * sign-in by typed code and by SMS consent, sign-up for unknown phones, rejected phones, demo
 * mode, code resend with its timer and offline case, and retry after a failed post-sign-in sync.
 * Helpers set text or click views under the auth nav host, then advance the main looper. await
 * polls until server work finishes on other threads. Assertions read the NavController's
 * destination and arguments, dialogs and toasts through Robolectric shadows, and the next started
 * activity.
 */
package ua.com.wl.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.common.data.remote.model.AuthResponse
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

class AuthFlowTest : AppTestBase() {
    /**
     * Continuing with this phone leads to the sign-in screen, not sign-up, so the server treats it
     * as registered; openSignIn and several tests rely on it.
     */
    private val known = "+380501112233"
    private lateinit var activity: AuthActivity

    /**
     * Each call builds a new activity and replaces the field, so the nav, screen and click helpers
     * then act on the newest launch.
     */
    private fun launch(intent: Intent = Intent(app, AuthActivity::class.java)) {
        activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
    }

    /**
     * A getter, so it always reads from whichever activity launch built last.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment).navController
    private val screen get() = activity.findViewById<View>(R.id.auth_nav_host_fragment)

    /**
     * Allows 10 s instead of the 5 s default in waitFor.
     */
    private fun await(cond: () -> Boolean) = waitFor(10_000, cond)

    private fun type(id: Int, text: String) {
        screen.findViewById<TextView>(id).text = text
        // Advancing the main looper's clock by 600 ms lets delayed work posted in response to the
        // text change run before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun click(id: Int) {
        screen.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first walk that returns the text of every TextView leaf; a ViewGroup contributes only
     * its children's texts.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    /**
     * True only when the latest dialog is showing and its joined texts contain the given text;
     * with no dialog at all the result is false.
     */
    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.let { it.isShowing && text in texts(it.window!!.decorView).joinToString("\n") } == true

    /**
     * Peeks instead of popping, so the started intent stays queued for a later
     * nextStartedActivity.
     */
    private fun mainStarted() = shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun openSignIn() {
        launch()
        type(R.id.phone_edit_text, known)
        click(R.id.continue_button)
        // Waits for both the generated code on the server and the confirmation toast, so the code
        // is ready to type when this returns.
        await { server.lastSmsCode(known) != null && ShadowToast.getTextOfLatestToast() == "The code has been sent" }
    }

    @Test
    fun launcherOpensPhoneScreenOrMainWithStoredSession() {
        launch()
        // With no stored session, the launch stays on the phone entry screen.
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
        assertTrue(screen.findViewById<View>(R.id.phone_edit_text).isShown)

        // A saved session makes the next launch start MainActivity and finish the auth activity at
        // once.
        AppGraph.sessionRepository.save(AuthResponse("token", null))
        launch()
        assertTrue(mainStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun knownPhoneSignsInByTypedCodeThenSyncsAndOpensMain() {
        // The deep-link data and the push extra given here must reach MainActivity as the
        // data_string and push extras, as checked after sign-in.
        launch(Intent(app, AuthActivity::class.java).setData(Uri.parse("loyalty://offer/7")).putExtra("push", "x"))
        type(R.id.phone_edit_text, known)
        click(R.id.continue_button)
        // A progress dialog is shown while the phone check is in flight.
        assertTrue("Please wait…" in texts(ShadowDialog.getShownDialogs().first().window!!.decorView))
        await { nav.currentDestination?.id == R.id.signIn }
        // A known phone reaches sign-in with auth_way "SMS" and the phone as navigation arguments.
        assertEquals("SMS", nav.currentBackStackEntry!!.arguments!!.getString("auth_way"))
        assertEquals(known, nav.currentBackStackEntry!!.arguments!!.getString("phone_number"))
        await { server.lastSmsCode(known) != null }

        // Typing the code into the field is enough to start sign-in; no button is clicked.
        type(R.id.code_field, server.lastSmsCode(known)!!)
        await(::mainStarted)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals("x", main.getStringExtra("push"))
        assertEquals("loyalty://offer/7", main.getStringExtra("data_string"))
        // Profile and city settings are synced from the server before MainActivity is started.
        assertEquals("Olena", AppGraph.data.consumerRepository.profile.value?.name)
        assertEquals(1, AppGraph.settingsRepository.cityFlow().value)
    }

    @Test
    fun unknownPhoneGoesToSignUpRejectedPhoneShowsAlertDemoEntersMain() {
        launch()
        type(R.id.phone_edit_text, "+380999999999")
        click(R.id.continue_button)
        await { nav.currentDestination?.id == R.id.signUp }
        assertEquals("+380999999999", nav.currentBackStackEntry!!.arguments!!.getString("phone_number"))
        // An unknown phone reaches sign-up with the phone but no auth_way argument.
        assertEquals(null, nav.currentBackStackEntry!!.arguments!!.getString("auth_way"))

        // The phone is added to the rejected set before a fresh launch, so the server refuses it
        // and the screen stays on phone entry with an alert.
        server.rejectedPhones += "+380000"
        launch()
        type(R.id.phone_edit_text, "+380000")
        click(R.id.continue_button)
        await { dialogShows("Enter a valid phone number") }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)

        // Skipping registration switches on demo mode and opens MainActivity.
        click(R.id.login_without_registration_button)
        assertTrue(mainStarted())
        assertTrue(AppGraph.configurator.isDemoMode())
    }

    @Test
    fun wrongCodeShowsServerErrorThenSmsConsentCodeSignsIn() {
        openSignIn()
        // Picks a code that always differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(R.id.code_field, "000000".takeIf { it != server.lastSmsCode(known) } ?: "111111")
        await { dialogShows("Wrong SMS code") }
        assertTrue(!mainStarted())

        // The system's consent broadcast, then the consent activity's result with the SMS text.
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(
                bundleOf(SmsRetriever.EXTRA_STATUS to Status(CommonStatusCodes.SUCCESS), SmsRetriever.EXTRA_CONSENT_INTENT to Intent("consent"))
            ), SmsRetriever.SEND_PERMISSION
        )
        // Idling delivers the broadcast to the app's SMS receiver, which starts the consent intent
        // for a result.
        shadowOf(Looper.getMainLooper()).idle()
        val consent = shadowOf(activity).nextStartedActivityForResult
        // The action matches the intent placed in the broadcast, so this is that same consent
        // intent.
        assertEquals("consent", consent.intent.action)
        val sms = Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: ${server.lastSmsCode(known)}")
        // Returning the SMS text as the consent result makes the app take the code from the
        // message and sign in.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, sms)
        await(::mainStarted)
    }

    @Test
    fun resendOnlineAndOfflineThenBack() {
        openSignIn()
        // The resend button stays hidden while the timer runs, then appears after 31 s of looper
        // time.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.resend_code_button).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.resend_code_button).visibility)

        ShadowToast.reset()
        click(R.id.resend_code_button)
        await { server.outbox[known]!!.size == 2 && ShadowToast.getTextOfLatestToast() == "The code has been sent" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.resend_code_button).visibility)
        // A resend restarts the timer; allowing 29 covers time that passes during the await.
        assertTrue(screen.findViewById<TextView>(R.id.resend_timer_text_view).text.toString().toInt() >= 29)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // With no active network the resend is refused locally: a toast is shown, the button stays
        // enabled, and the server still holds only two codes.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        click(R.id.resend_code_button)
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.findViewById<View>(R.id.resend_code_button).isEnabled)
        assertEquals(2, server.outbox[known]!!.size)

        // The toolbar back button returns to the phone entry screen.
        click(R.id.toolbar_back_image_view)
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
    }

    @Test
    fun failedSyncOffersRetryWhichRunsItAgain() {
        openSignIn()
        // A failing profile fetch during the post-sign-in sync shows the server message in a
        // dialog and keeps MainActivity from starting.
        server.fail("/api/v1/consumer/profile", 500, "Profile unavailable")
        type(R.id.code_field, server.lastSmsCode(known)!!)
        await { dialogShows("Profile unavailable") }
        assertTrue(!mainStarted())

        // Failures are cleared before the dialog's positive button is pressed, so the retried sync
        // succeeds.
        server.failures.clear()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        await(::mainStarted)
    }
}
