/*
 * Opens the ranks screen for the card item, or shows login when the view model requires it.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import core.app.base.common.LoginNavigator
import kotlinx.coroutines.launch
import ua.com.wl.bigfamily.R

internal fun HomeFragment.openCardOrLogin() {
    // A missing view model counts as no login required.
    val isLoginRequired = viewModel?.loginRequired?.value ?: false
    if (isLoginRequired) LoginNavigator.showLoginWithoutDialog(
        requireActivity(),
        showLoginWithoutDialog(this)
    ) else {
        lifecycleScope.launch {
            val loaded = viewModel?.loadBalanceInfo()

            when (loaded) {
                // With no balance info, the card menu item is deselected and no navigation
                // happens.
                null -> {
                    navigationMenuController?.setItemSelected(R.id.nav_item_card, false)
                }
                else -> {
                    findNavController(R.id.homeFragment)?.navigate(R.id.ranks, Bundle())
                }
            }
        }
    }
}
