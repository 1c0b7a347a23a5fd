package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer
import app.common.data.remote.model.shop.ShopInfo

internal fun HomeFragment.bookingBlockVisibility() {
    // Kept in a val because inside the object expression below, this refers to the Observer rather
    // than the fragment.
    val fragment = this
    fragment.viewModel?.shopInfoLiveData?.observe(
        fragment, object : Observer<ShopInfo?> {
            override fun onChanged(shopInfo: ShopInfo?) {
                // Each shop info update replaces the booking-block observer with one bound to that
                // shop info.
                fragment.viewModel?.bookingBlockLiveData?.removeObservers(fragment)
                fragment.viewModel?.bookingBlockLiveData?.observe(
                    fragment, BookingBlockObserver(fragment, shopInfo)
                )
            }
        }
    )
}
