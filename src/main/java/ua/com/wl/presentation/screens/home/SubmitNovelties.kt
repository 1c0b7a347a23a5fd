/*
 * Passes novelty offer paging data to the novelties adapter, using the immediate main dispatcher,
 * which skips a re-dispatch when already on the main thread.
 */
package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import core.app.base.common.data.remote.models.offers.OfferItem
import ua.com.wl.utils.DispatcherProvider
import kotlinx.coroutines.withContext

internal suspend fun HomeFragmentHolder.submitNovelties(pagingData: PagingData<OfferItem>) {
    withContext(DispatcherProvider.main.immediate) {
        fragment.noveltiesAdapter.submitData(pagingData)
    }
}
