/*
 * Tests MainActivity's home screen against the test server. It covers the shop and consumer
 * blocks, the rank progress wheel, the news, promotions and novelty lists, pull-to-refresh, and
 * navigation from each tappable element with its arguments. It also covers demo mode, the
 * placeholder when rank is missing, the error stub when the profile fails, and a closed-shop
 * warning that is shown once. openHome waits until HomeFragment's state has left Loading and its
 * binding has no pending bindings, so assertions read settled views. tap navigates, checks the
 * destination and arguments, then pops back and waits for the home view to be recreated.
 */
package ua.com.wl.home

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.HomeFragmentBinding
import app.common.data.remote.model.shop.Schedule
import app.common.data.remote.model.shop.ShopInfo
import com.afollestad.materialdialogs.R as DialogR
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalTime
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.ResultState
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.main.MainActivity

class HomeTest : AppTestBase() {

    private lateinit var activity: MainActivity

    /**
     * Re-read on each access, because every openHome call launches a new activity.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun current() = activity.currentFragment()

    private fun openHome(): HomeFragmentBinding {
        activity = launchMain()
        // The state must be non-null and not Loading, and the data binding must have flushed its
        // changes; 20 s leaves time for several server calls.
        waitFor(20_000) {
            (current() as? HomeFragment)?.let { it.viewModel?.state?.value.let { s -> s != null && s !is ResultState.Loading } && !it.binding!!.hasPendingBindings() } == true
        }
        return (current() as HomeFragment).binding!!
    }

    private fun refresh(b: HomeFragmentBinding) {
        // The private listener field is read by reflection and invoked directly, so the refresh
        // runs as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun text(v: View) = (v as TextView).text.toString()

    /** Taps [view], checks the destination it opens, with [args] among its arguments, and comes back. */
    private fun tap(view: View, destination: Int, vararg args: Pair<String, Any>) {
        view.performClick()
        waitFor(20_000) { nav.currentDestination?.id == destination }
        val bundle = nav.currentBackStackEntry!!.arguments!!
        // Each expected argument is compared with the bundle value under its key, and the key
        // serves as the failure message.
        args.forEach { (key, value) -> assertEquals(key, value, bundle.get(key)) }
        nav.popBackStack()
        // Popping back recreates HomeFragment's view, so the next tap must wait for a non-null
        // view.
        waitFor(20_000) { current() is HomeFragment && current()!!.view != null }
    }

    @Test
    fun homeShowsShopConsumerAndListsAndItsTapsNavigate() {
        signIn()
        val b = openHome()
        // The rank title and both promotions come from the server's data for the signed-in user.
        waitFor(20_000) { text(b.rankTextView) == "Silver" && b.promotionsRecyclerView.childCount == 2 }
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertTrue(toolbar.logo != null && toolbar.menu != null)
        assertEquals("Central Market", text(b.shopTitleTextView))
        assertEquals("Fresh food every day", text(b.shopDescriptionTextView))
        assertEquals("Olena", text(b.nameTextView))
        assertEquals("1500", text(b.balanceTextView))
        // A progress of 12.5 makes ProgressWheel.onDraw sweep 45 degrees of the 360-degree ring.
        assertEquals(12.5f, b.rankProgressWheel.progressValue)
        assertEquals("13", b.rankProgressWheel.text)
        assertEquals(View.GONE, b.placeholderLayout.visibility)
        assertEquals(View.VISIBLE, b.bookingBlock.visibility)
        // The news feed is checked by adapter item count, and the novelties by laid-out children.
        waitFor(20_000) { b.newsFeedRecyclerView.adapter!!.itemCount == 4 && b.noveltiesRecyclerView.childCount == 1 }
        val novelty = b.noveltiesRecyclerView.getChildAt(0)
        assertEquals("Mango", text(novelty.findViewById(R.id.name_text_view)))
        // A novelty with no labels hides its labels layout.
        assertEquals(View.GONE, novelty.findViewById<View>(R.id.labels_layout).visibility)

        // Raising the user's balance on the server and then refreshing changes both the balance
        // and the rank, so the rank follows the balance.
        server.users.values.single().balance = 5200
        refresh(b)
        waitFor(20_000) { text(b.balanceTextView) == "5200" && text(b.rankTextView) == "Gold" && !b.swipeRefreshLayout.isRefreshing }

        tap(b.consumerLayout, R.id.ranks)
        tap(b.balanceLayout, R.id.transactionsHistory)
        tap(b.newsFeedMoreTextView, R.id.newsFeedFragment, "source" to "shop")
        tap(b.promotionsMoreTextView, R.id.promotions)
        tap(b.noveltiesMoreTextView, R.id.noveltyOffers)
        tap(b.bookButton, R.id.book)
        // The first news item and the first novelty open their detail screens with ids and shop
        // flags taken from the server data.
        tap(b.newsFeedRecyclerView.getChildAt(0), R.id.article, "news_item_id" to 1)
        tap(b.noveltiesRecyclerView.getChildAt(0), R.id.offer,
            "offer_id" to 1, "shop_id" to 1, "is_cart_enabled" to true, "is_pre_order_allowed" to true)
    }

    @Test
    fun demoUserSeesDemoLabelAndGoesToSignInFromCardAndTransactions() {
        // Demo mode is set before the loop. Each pass relaunches MainActivity and taps one of the
        // two layouts, and both must finish MainActivity and start AuthActivity.
        AppGraph.configurator.setDemoMode(true)
        for (view in listOf<(HomeFragmentBinding) -> View>({ it.consumerLayout }, { it.balanceLayout })) {
            val b = openHome()
            assertEquals("Demo user", text(b.rankTextView))
            // A demo user gets zero progress and no booking block, but consumer info stays
            // visible.
            assertEquals(0f, b.rankProgressWheel.progressValue)
            assertEquals(View.VISIBLE, b.consumerInfoLayout.visibility)
            assertEquals(View.GONE, b.placeholderLayout.visibility)
            assertEquals(View.GONE, b.bookingBlock.visibility)
            view(b).performClick()
            waitFor(20_000) { activity.isFinishing }
            assertEquals(AuthActivity::class.java.name, activity.nextStartedActivity().component!!.className)
        }
    }

    @Test
    fun withoutBalanceThePlaceholderShowsAndCardStaysHome_serverErrorShowsErrorStub() {
        signIn()
        // A 404 on rank leaves no rank data, so the placeholder replaces consumer info while the
        // error stub stays hidden.
        server.fail("/api/v1/consumer/rank", 404, "No rank")
        var b = openHome()
        assertEquals(View.VISIBLE, b.placeholderLayout.visibility)
        assertEquals(View.GONE, b.consumerInfoLayout.visibility)
        assertEquals(View.GONE, b.errorStub.root.visibility)
        val cardItem = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.nav_item_card)
        // The card item is checked by hand so the test can see the tap clear it while the
        // destination stays home.
        cardItem.isChecked = true
        b.consumerLayout.performClick()
        waitFor(20_000) { !cardItem.isChecked }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)

        // A failing profile, unlike a failing rank, turns the whole screen into the error stub and
        // hides the content.
        server.fail("/api/v1/consumer/profile")
        b = openHome()
        assertEquals(View.VISIBLE, b.errorStub.root.visibility)
        assertEquals("Internal server error", text(b.errorStub.root.findViewById(R.id.message_text_view)))
        assertEquals(View.GONE, b.contentLayout.visibility)
    }

    @Test
    fun scheduleWarningShowsOncePerShop() {
        signIn()
        val now = LocalTime.now()
        // The selected shop opens an hour from now and closes in two hours, so it is closed at
        // launch; take(5) trims each time to hours and minutes.
        AppGraph.shopsInteractor.selectShop(ShopInfo(7, "Night shop", null, null, Schedule("${now.plusHours(1)}".take(5), "${now.plusHours(2)}".take(5)), false))
        val b = openHome()
        waitFor(20_000) { ShadowDialog.getShownDialogs().size == 1 }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(DialogR.id.md_text_message).text.toString()
        assertEquals("Please note: the shop is closed now and opens at ${now.plusHours(1).toString().take(5)}.", message)
        server.users.values.single().balance = 2000
        refresh(b)
        waitFor(20_000) { text(b.balanceTextView) == "2000" }
        // Refreshing the same shop must not show the warning again, so the dialog count stays at
        // one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
