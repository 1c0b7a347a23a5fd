/*
 * Tests the rubrics list on the offers tab, which follows the currently selected shop. select
 * loads a shop through the shops interactor and makes it current. openRubrics opens the tab and
 * records every pagingUiState value into states, which the tests check after the list settles. The
 * cases cover reloading on shop change, no shops at all, a shop without rubrics, and a server
 * error.
 */
package ua.com.wl.rubrics

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.wl.AppTestBase
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.ResultState
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentBinding

class RubricsTest : AppTestBase() {
    private val states = mutableListOf<String>()

    private fun select(id: Int) = AppGraph.shopsInteractor.selectShop(runBlocking { AppGraph.shopsInteractor.getShop(id).getOrNull()!! })

    private fun openRubrics(): RubricsFragmentBinding {
        signIn()
        val main = launchMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_item_offers
        waitFor { main.currentFragment() is RubricsFragment }
        val fragment = main.currentFragment() as RubricsFragment
        // The observer is bound to the view lifecycle, so states fills only while the fragment's
        // view exists.
        fragment.viewModel!!.pagingUiState.observe(fragment.viewLifecycleOwner) { states += it.name() }
        return fragment.binding!!
    }

    private fun RubricsFragmentBinding.names() = rubricsList.children.map { (it as TextView).text.toString() }.toList()

    /**
     * Success is reported as "Empty" when isVisible() is true, otherwise as "Success".
     */
    private fun ResultState.name() = when (this) {
        is ResultState.Loading -> "Loading($isLoading)"
        is ResultState.Success -> if (isVisible()) "Empty" else "Success"
        is ResultState.Error -> "Error"
    }

    @Test
    fun showsCurrentShopRubricsAndReloadsOnShopChange() {
        select(1)
        val b = openRubrics()
        waitFor { b.names() == listOf("Fruit", "Dairy") && b.rubricsList.visibility == View.VISIBLE }
        assertEquals("In the cart: 0", b.cartCounterText.text.toString())
        select(2)
        waitFor { b.names() == listOf("Bread") && states.last() == "Success" }
        assertEquals(listOf("Loading(true)", "Success"), states.takeLast(2))
    }

    @Test
    fun noShopAnywhereShowsEmptyStateWithoutLoading() {
        // Empties the server's shop list, so no shop can become current.
        while (!server.shops.isEmpty) server.shops.remove(0)
        val b = openRubrics()
        waitFor { b.emptyText.visibility == View.VISIBLE }
        // The only recorded state must be Empty, with no Loading before it.
        assertEquals(listOf("Empty"), states)
    }

    @Test
    fun shopWithoutRubricsIsEmptyAndServerErrorIsShown() {
        // Removes the rubrics array's element at index 2, after which shop 2 is expected to show
        // the empty state.
        server.rubrics.remove(2)
        select(2)
        val b = openRubrics()
        waitFor { b.emptyText.visibility == View.VISIBLE }
        assertEquals(listOf("Empty"), states.takeLast(1))

        // Shop 1's rubrics now fail with this message, which must appear in errorText once loading
        // ends.
        server.fail("/api/v1/shops/1/rubrics", 500, "Rubrics are unavailable")
        select(1)
        waitFor { b.errorText.visibility == View.VISIBLE }
        assertEquals("Rubrics are unavailable", b.errorText.text.toString())
        assertEquals(listOf("Loading(true)", "Error"), states.takeLast(2))
        assertEquals(View.GONE, b.loadingView.visibility)
    }
}
