/*
 * Passes news paging data to the fragment's news feed adapter on the main dispatcher.
 */
package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.utils.DispatcherProvider

internal suspend fun HomeFragmentHolder.observePagingData() {
    // collectLatest cancels an unfinished submit when newer PagingData arrives, so only the latest
    // stream reaches the adapter.
    fragment.viewModel?.pagingDataFlow?.collectLatest {
        withContext(DispatcherProvider.main.immediate) {
            fragment.newsFeedAdapter.submitData(it)
        }
    }
}

suspend fun observePagingData(holder: HomeFragmentHolder, pagingData: PagingData<NewsItem>){
      withContext(DispatcherProvider.main) {
            submitPagingData(holder, pagingData)
      }
}
