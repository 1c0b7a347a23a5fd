/*
 * Opens the offer screen for a clicked offer, passing its id, the shop id, and cart and pre-order
 * flags set to true.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import core.app.base.common.data.remote.models.offers.OfferItem
import kotlinx.coroutines.launch
import ua.com.wl.bigfamily.R

internal class OfferClickListener(private val fragment: HomeFragment) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        fragment.lifecycleScope.launch {
            // Returns silently when there is no navigation controller.
            val navController = fragment.findNavController(R.id.homeFragment) ?: return@launch

            navController.navigate(
                R.id.offer,
                Bundle().apply {
                    putInt("offer_id", offer.id)
                    // Falls back to 0 when the view model or the loaded shop info is null.
                    putInt("shop_id", fragment.viewModel?.loadShopInfo()?.id ?: 0)
                    putBoolean("is_cart_enabled", true)
                    putBoolean("is_pre_order_allowed", true)
                }
            )
        }
    }
}
