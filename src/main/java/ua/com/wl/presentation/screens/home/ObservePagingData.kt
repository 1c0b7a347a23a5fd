package ua.com.wl.presentation.screens.home

import app.shared.core.coroutines.AppDispatchers
import app.shared.core.ui.screens.home.HomeFragmentHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

private suspend fun HomeFragmentHolder.observePagingData() {
    // submitData suspends while a generation is live, so collectLatest cancels it when newer
    // PagingData arrives.
    fragment.viewModel?.pagingDataFlow?.collectLatest {
        withContext(AppDispatchers.main.immediate) {
            fragment.adapter.submitData(it)
        }
    }
}
