/*
 * Drives the news feed screen against the test server and checks which news ids its paging adapter
 * shows. Each test sets up a session (a signed-in user, or demo mode) before calling openFeed.
 * openFeed seeds more news, launches the main activity and navigates to the feed. shownIds blocks
 * until the adapter holds the expected count and refreshing has stopped, then reads the ids in
 * order. The cases are a city-limited feed that opens an article, an unfiltered feed that
 * refreshes and navigates up, and a demo user.
 */
package ua.com.wl.news

import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shared.core.presentation.screens.news.NewsFeedAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.news.NewsFeedFragment

class NewsFeedTest : AppTestBase() {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    /**
     * City 1's news in feed order is 1..16 without 3, which is 15 ids. That is why shownIds(15) is
     * used wherever this list is compared.
     */
    private val cityNews = (1..16).filter { it != 3 }

    /** The server gets 16 news (15 of city 1), more than one page; the feed opens as home opens it. */
    private fun openFeed(source: String = "all"): NewsFeedFragment {
        (5..16).forEach { id ->
            server.news.add(JsonObject().apply { addProperty("id", id); addProperty("city_id", 1); addProperty("title", "News $id") })
        }
        activity = launchMain()
        nav = NavHostFragment.findNavController(activity.currentFragment()!!)
        nav.navigate(R.id.newsFeed, bundleOf("source" to source))
        waitFor { activity.currentFragment() is NewsFeedFragment }
        return activity.currentFragment() as NewsFeedFragment
    }

    private fun NewsFeedFragment.shownIds(count: Int): List<Int> {
        // The first adapter of the ConcatAdapter is taken as the news list. snapshot() returns the
        // loaded items, and the !! expects no placeholders once the count matches.
        val adapter = (binding!!.recyclerView.adapter as ConcatAdapter).adapters[0] as NewsFeedAdapter
        waitFor { adapter.itemCount == count && binding?.swipeRefreshLayout?.isRefreshing == false }
        return adapter.snapshot().map { it!!.id }
    }

    @Test
    fun feedPagesCityNewsAndOpensArticle() {
        signIn()
        runBlocking { AppGraph.consumerInteractor.fetchProfile() }
        val feed = openFeed("shop")
        assertEquals("shop", feed.viewModel!!.source)
        assertEquals(cityNews, feed.shownIds(15))
        // Position 1 holds cityNews[1], which is id 2. The article destination must receive that
        // id as news_item_id.
        feed.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.article }
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("news_item_id"))
    }

    @Test
    fun noCityShowsAllNewsRefreshesAndBackIconGoesUp() {
        server.addUser("+380509990001", "Ivan")
        signIn("+380509990001")
        runBlocking { AppGraph.consumerInteractor.fetchProfile() }
        val feed = openFeed()
        assertEquals((1..16).toList(), feed.shownIds(16))
        // News of city 2 is still expected in the list, because this user has no city and the feed
        // is not filtered.
        server.news.add(JsonObject().apply { addProperty("id", 17); addProperty("city_id", 2); addProperty("title", "Late news") })
        // Refresh is started by calling the layout's private listener through reflection, as a
        // swipe would. setRefreshing does not notify that listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(feed.binding!!.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals((1..17).toList(), feed.shownIds(17))
        // The toolbar's first ImageButton child is clicked as the up icon.
        activity.findViewById<MaterialToolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first().performClick()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun demoUserGetsACityPicked() {
        AppGraph.configurator.setDemoMode(true)
        assertEquals(cityNews, openFeed().shownIds(15))
        // Opening the feed in demo mode leaves city 1 stored as the chosen city.
        assertEquals(1, AppGraph.settingsRepository.cityFlow().value)
    }
}
