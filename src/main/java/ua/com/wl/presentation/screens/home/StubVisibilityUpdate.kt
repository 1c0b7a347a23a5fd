/*
 * Shows or hides the empty-page stub whenever the view model's state changes, using a shop info
 * flag loaded once.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ua.com.wl.presentation.screens.ResultState

 suspend fun stubVisibilityUpdate(fragment: HomeFragment) {
     // Loaded once before observing, so every later state reuses this flag value.
     val shopInfo = fragment.viewModel?.loadShopInfo()
     // Without a view model, nothing is observed.
     val viewModel = fragment.viewModel ?: return
     viewModel.state.asLiveData(viewModel.viewModelScope.coroutineContext).observe(fragment, Observer { resultState ->
            val isVisible = if (resultState is ResultState.Success) {
                resultState.isVisible()
            } else {
                // Any non-success state counts as not visible, which hides the stub.
                false
            }
            // The stub is shown only for a visible state while the content flag is not set
            if (shopInfo?.contentState?.flag == true || !isVisible) {
                fragment.binding?.emptyPageStub?.stubLayout?.visibility = View.GONE
            } else {
                fragment.binding?.emptyPageStub?.stubLayout?.visibility = View.VISIBLE
            }
        })
}
