/*
 * Opens the news feed from home with a source argument of shop.
 */
package ua.com.wl.presentation.screens.home

import androidx.core.os.bundleOf
import ua.com.wl.bigfamily.R

internal fun HomeFragment.openShopNewsFeed() {
    findNavController(R.id.homeFragment)?.navigate(
        R.id.newsFeed,
        bundleOf("source" to "shop")
    )
}
