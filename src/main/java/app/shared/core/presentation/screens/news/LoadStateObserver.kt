/*
 * Applies the news adapter's combined load states to the feed fragment's views.
 */
package app.shared.core.presentation.screens.news

import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import ua.com.wl.common.showToast
import ua.com.wl.presentation.screens.news.NewsFeedFragment

/** Shows the refresh indicator while the first page loads, and a failed load's message. */
class LoadStateObserver(private val fragment: NewsFeedFragment) : Observer<CombinedLoadStates> {
    override fun onChanged(value: CombinedLoadStates) {
        val refresh = value.refresh
        // Skipped when the fragment has no binding; only the refresh state, not append or prepend,
        // drives the indicator.
        fragment.binding?.swipeRefreshLayout?.isRefreshing = refresh is LoadState.Loading
        val context = fragment.context
        // No toast while the fragment has no context; a null error message gives an empty toast.
        if (refresh is LoadState.Error && context != null) showToast(null, context, refresh.error.message.orEmpty())
    }
}
