/*
 * Navigates from home to the promotions destination with empty arguments.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import ua.com.wl.bigfamily.R

internal fun HomeFragment.openPromotions() {
    findNavController(R.id.homeFragment)?.navigate(
        R.id.promotions, Bundle()
    )
}
