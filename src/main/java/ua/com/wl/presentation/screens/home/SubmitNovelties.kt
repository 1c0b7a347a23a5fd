package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import app.shared.core.coroutines.AppDispatchers
import app.shared.core.ui.screens.home.HomeFragmentHolder
import kotlinx.coroutines.withContext

private suspend fun HomeFragmentHolder.submitNovelties(pagingData: PagingData<DiscountRecycler>) {
    // The adapter is fed on main; immediate skips a re-dispatch when the caller is already there.
    withContext(AppDispatchers.main.immediate) {
        fragment.noveltiesAdapter.submitData(pagingData)
    }
}
