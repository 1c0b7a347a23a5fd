/*
 * Hosts the navigation graph under a toolbar and a bottom navigation. Each bottom item maps to one
 * destination and navigates there unless it is already current. A lifecycle callback on the nav
 * host's child fragments rebuilds the toolbar each time a fragment's view is created, from that
 * fragment's ToolbarContentProvider content if it has any.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.shared.core.presentation.ToolbarContentProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph

/** Hosts the main screens under a toolbar that shows the current screen's content and a bottom navigation. */
class MainActivity : AppCompatActivity() {

    val mainSubcomponent: AppGraph get() = AppGraph

    /**
     * Set from the configurator's demo mode in onCreate; null before that.
     */
    var isLoginWithoutRegistration: Boolean? = null

    private val destinations = mapOf(
        R.id.nav_item_home to R.id.homeFragment,
        R.id.nav_item_card to R.id.ranks,
        R.id.nav_item_offers to R.id.rubrics,
        R.id.nav_item_other to R.id.other
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        isLoginWithoutRegistration = AppGraph.configurator.isDemoMode()
        // The cast fails if nav_host_fragment is not a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // getValue throws for an item missing from destinations, so each bottom menu item needs an
        // entry; skipping the current destination keeps a repeated tap from stacking it twice.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnItemSelectedListener { item ->
            val destination = destinations.getValue(item.itemId)
            if (navController.currentDestination?.id != destination) navController.navigate(destination)
            // Returning true shows the tapped item as selected.
            true
        }
        // The false argument watches only direct children of the nav host, not fragments nested
        // inside them.
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                showToolbarContent(f)
            }
        }, false)
    }

    private fun showToolbarContent(fragment: Fragment) {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        val content = (fragment as? ToolbarContentProvider)?.getToolbarContent()
        // Every toolbar field is reset, so a fragment without content leaves no title, logo, icon,
        // click handler or menu from the previous screen.
        toolbar.menu.clear()
        toolbar.title = content?.title
        toolbar.logo = content?.logo?.let { getDrawable(it) }
        toolbar.navigationIcon = content?.navigationIcon?.let { getDrawable(it) }
        toolbar.setNavigationOnClickListener(content?.navigationClickListener)
        content?.menu?.let { toolbar.inflateMenu(it) }
    }
}
