package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer
import app.shared.core.common.data.remote.shops.model.ShopInfo
import app.shared.core.ui.screens.home.BookingBlockObserver

private fun HomeFragment.bookingBlockVisibility() {
    // Kept in a val because inside the object expression below, this refers to the Observer rather
    // than the fragment.
    val fragment = this
    fragment.viewModel?.shopInfoLiveData?.observe(
        fragment, object : Observer<ShopInfo> {
            override fun onChanged(shopInfo: ShopInfo?) {
                // Each shop info update registers another booking-block observer bound to that
                // shop info.
                fragment.viewModel?.bookingBlockLiveData?.observe(
                    fragment, BookingBlockObserver(this, shopInfo)
                )
            }
        }
    )
}
