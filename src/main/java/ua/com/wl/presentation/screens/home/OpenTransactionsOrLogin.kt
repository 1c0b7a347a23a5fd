/*
 * Opens transaction history from home, or the login flow when the view model requires login.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import core.app.base.common.LoginNavigator
import ua.com.wl.bigfamily.R

internal fun HomeFragment.openTransactionsOrLogin() {
    // A null view model or value counts as false.
    val isLoginRequired = viewModel?.loginRequired?.value ?: false
    if (isLoginRequired) LoginNavigator.showLoginWithoutDialog(
        requireActivity(),
        showLoginWithoutDialog(this)
    ) else
        findNavController(R.id.homeFragment)?.navigate(R.id.transactionsHistory, Bundle())
}
