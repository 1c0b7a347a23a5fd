/*
 * Turns a nullable ResultState into view visibility and the swipe refresh indicator, as static
 * functions for layouts and Java callers. A null state counts as neither error nor loading.
 */
package app.presentation.ui.adapters

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.com.wl.presentation.screens.ResultState

object StateBindingAdapters {
    /** The content stays shown unless the state is an error. */
    @JvmStatic
    fun setContentVisibility(view: View, state: ResultState?) {
        view.visibility = if (state is ResultState.Error) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setProgressVisibility(view: View, state: ResultState?) {
        // Only a Loading state with isLoading true shows the view; Loading(false), null and every
        // other state hide it.
        view.visibility = if ((state as? ResultState.Loading)?.isLoading == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setRefreshing(layout: SwipeRefreshLayout, state: ResultState?) {
        layout.isRefreshing = (state as? ResultState.Loading)?.isLoading == true
    }
}
