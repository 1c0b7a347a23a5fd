/*
 * On swipe-to-refresh, refreshes the home news feed adapter and the fragment's reload signal.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

internal class HomeFragmentRefreshListener(
    private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Two separate launches, so one refresh suspending does not delay the other.
        fragment.lifecycleScope.launch {
            fragment.newsFeedAdapter.refresh()
        }
        fragment.lifecycleScope.launch {
            fragment.reloadSignal.refresh()
        }
    }
}
