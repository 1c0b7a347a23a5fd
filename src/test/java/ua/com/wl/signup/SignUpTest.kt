/*
 * Tests sign-up for a phone the server does not know. openSignUp submits the phone on the auth
 * screen and waits for the sign-up screen and its SMS code. fill enters the form and presses
 * continue. The dialog helpers read the latest MaterialDialog, and mainStarted tells whether
 * MainActivity was launched. The cases cover a full sign-up, the local country/terms gate, server
 * field errors on their fields, a retry after a failed post-sign-up sync, and a dialog dismissed
 * on leaving.
 */
package ua.com.wl.signup

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment
import ua.com.wl.presentation.screens.main.MainActivity
import com.afollestad.materialdialogs.R as DialogR
import com.google.android.material.R as MaterialR

class SignUpTest : AppTestBase() {
    private val phone = "+380509998877"
    private lateinit var activity: AuthActivity

    /** Enters an unknown phone on the first screen and waits for sign-up and its code. */
    private fun openSignUp(): SignUpFragment {
        activity = launchAuth()
        val auth = activity.currentFragment()!!.requireView()
        auth.findViewById<EditText>(R.id.phone_edit_text).setText(phone)
        auth.findViewById<View>(R.id.continue_button).performClick()
        // Both conditions are needed, since the code is read from the server's outbox by the
        // tests.
        waitFor { activity.currentFragment() is SignUpFragment && server.lastSmsCode(phone) != null }
        return activity.currentFragment() as SignUpFragment
    }

    private fun SignUpFragment.fill(code: String?, name: String, country: Boolean, terms: Boolean) {
        val b = binding!!
        b.codeField.setText(code)
        b.nameField.setText(name)
        // Calls the dropdown's listener directly with position 1, passing null as parent and view.
        // A selection made once stays for later fill calls.
        if (country) b.countryDropdown.onItemClickListener.onItemClick(null, null, 1, 1L)
        b.termsCheckBox.isChecked = terms
        // Runs main-looper work scheduled within the next 600 ms before continue is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        b.continueButton.performClick()
    }

    /**
     * Gives null when no dialog has been shown. The cast fails if the latest dialog is of another
     * type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog?

    private fun dialogText() = dialog()?.findViewById<TextView>(DialogR.id.md_text_message)?.text?.toString()

    /**
     * peekNextStartedActivity does not consume the intent, so repeated checks inside waitFor keep
     * seeing it.
     */
    private fun mainStarted() = shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    @Test
    fun signUpRegistersSyncsAndOpensMain() {
        val fragment = openSignUp()
        val decor = activity.window.decorView
        val close = decor.findViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals("Close", close.text.toString())
        close.performClick()
        // Each check advances the looper 100 ms until the snackbar's action view is gone.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); decor.findViewById<View>(MaterialR.id.snackbar_action) == null }

        fragment.fill(server.lastSmsCode(phone), "Olena", country = true, terms = true)
        waitFor { mainStarted() }
        assertEquals("Olena", server.users[phone]?.firstName)
    }

    @Test
    fun continuesOnlyWithCountryAndTerms() {
        val fragment = openSignUp()
        val gate = "Choose a country and accept the terms"
        fragment.fill(server.lastSmsCode(phone), "Olena", country = false, terms = true)
        waitFor { dialogText() == gate }
        dialog()!!.dismiss()
        fragment.fill(server.lastSmsCode(phone), "Olena", country = true, terms = false)
        waitFor { dialogText() == gate && dialog()!!.isShowing }
        // No user may exist on the server, because the gate must stop both attempts.
        assertNull(server.users[phone])
    }

    @Test
    fun serverFieldErrorsShowOnTheirFields() {
        val fragment = openSignUp()
        val b = fragment.binding!!
        fragment.fill("000000", "Olena", country = true, terms = true)
        waitFor { b.codeField.error != null }
        assertEquals("Wrong SMS code", b.codeField.error.toString())
        assertNull(b.nameField.error)
        // The country from the first fill is still selected, so the blank name gets past the gate.
        // The server checks the now-correct code before the name, which gives "Enter your name" on
        // nameField and clears codeField's error.
        fragment.fill(server.lastSmsCode(phone), " ", country = false, terms = true)
        waitFor { b.nameField.error != null }
        assertEquals("Enter your name", b.nameField.error.toString())
        assertNull(b.codeField.error)
    }

    @Test
    fun failedSyncOffersRetry() {
        val fragment = openSignUp()
        // Sign-up itself succeeds, and only the rank request after it fails, which leads to the
        // Retry dialog.
        server.fail("/api/v1/consumer/rank")
        fragment.fill(server.lastSmsCode(phone), "Olena", country = true, terms = true)
        waitFor { dialog()?.isShowing == true && dialog()!!.getActionButton(WhichButton.POSITIVE).text.toString() == "Retry" }
        assertEquals(false, mainStarted())
        server.failures.clear()
        dialog()!!.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { mainStarted() }
    }

    @Test
    fun leavingTheScreenDismissesItsDialog() {
        val fragment = openSignUp()
        server.fail("/api/v1/consumer/rank")
        fragment.fill(server.lastSmsCode(phone), "Olena", country = true, terms = true)
        waitFor { dialog()?.isShowing == true && dialog()!!.getActionButton(WhichButton.POSITIVE).text.toString() == "Retry" }
        val shown = dialog()!!
        // Popping the back stack destroys the fragment's view. The Retry dialog must not outlive
        // it.
        NavHostFragment.findNavController(fragment).popBackStack()
        waitFor { fragment.view == null }
        assertEquals(false, shown.isShowing)
    }
}
