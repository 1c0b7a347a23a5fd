/*
 * Tests the card tab of MainActivity against the test server. It covers a signed-in consumer's
 * card number, QR text and business phones, full screen brightness while the card is shown and its
 * reset on leaving, pull-to-refresh, the phone picker that dials the chosen number, and the
 * demo-mode login button. openCard launches MainActivity, selects the card item in the bottom
 * navigation, and waits until CardFragment is the nav host's primary fragment.
 */
package ua.com.wl.card

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.main.MainActivity
import com.afollestad.materialdialogs.R as DialogR

class CardTest : AppTestBase() {

    private lateinit var activity: MainActivity

    private fun openCard(): CardFragment {
        activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_item_card
        waitFor { activity.currentFragment() is CardFragment }
        return activity.currentFragment() as CardFragment
    }

    @Test
    fun cardShowsConsumerCardWithFullBrightnessAndRefreshes() {
        signIn()
        val card = openCard()
        val b = card.binding!!
        // This is the card number the server assigned to the signed-in user; the expected number
        // and QR texts are built from it.
        val number = server.users["+380501112233"]!!.number
        waitFor { b.phoneText.text.isNotEmpty() && b.qrCodeText.text.isNotEmpty() }
        assertEquals("Card № $number", b.numberText.text.toString())
        assertEquals("CARD-$number", b.qrCodeText.text.toString())
        assertEquals(View.GONE, b.authLayout.root.visibility)
        // While the card is shown, the window brightness is forced to full.
        assertEquals(1f, activity.window.attributes.screenBrightness)

        server.business.addProperty("phone", "+380440000001")
        // The private listener field is read by reflection and invoked directly, running the
        // refresh as a swipe would; the refresh must pick up the business phone changed just
        // above.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { b.phoneText.text.toString() == "+380440000001" && !b.refreshLayout.isRefreshing }

        // Navigating away destroys the card view, which must reset the window's brightness
        // override to none.
        NavHostFragment.findNavController(card).navigate(R.id.article)
        waitFor { card.view == null }
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.window.attributes.screenBrightness)
    }

    @Test
    fun tapOnPhonesListsThemAndDialsTheChosenOne() {
        signIn()
        val card = openCard()
        // The phone text holds several comma-separated numbers, which the dialog lists after a
        // tap.
        waitFor { card.binding!!.phoneText.text.contains(",") }
        card.binding!!.phoneText.performClick()
        waitFor { card.dialog?.isShowing == true && card.dialog!!.getRecyclerView().childCount == 2 }
        val list = card.dialog!!.getRecyclerView()
        // Each row's title is read through the dialog library's own view id.
        val items = (0..1).map { list.getChildAt(it).findViewById<TextView>(DialogR.id.md_title).text.toString() }
        assertEquals(listOf("+380441110000", "+380671110000"), items)
        // Choosing the second row starts ACTION_DIAL with a tel: URI of that row's number.
        list.getChildAt(1).performClick()
        val intent = activity.nextStartedActivity()
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+380671110000", intent.dataString)
    }

    @Test
    fun demoUserSeesLoginButtonThatOpensSignIn() {
        // Demo mode is set before launch: the card layout is hidden, and its login button finishes
        // MainActivity and starts AuthActivity.
        AppGraph.configurator.setDemoMode(true)
        val b = openCard().binding!!
        assertEquals(View.GONE, b.cardLayout.visibility)
        b.authLayout.loginButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(AuthActivity::class.java.name, activity.nextStartedActivity().component!!.className)
    }
}
