package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import kotlinx.coroutines.withContext
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.utils.DispatcherProvider

suspend fun observePagingData(holder: HomeFragmentHolder, it: PagingData<NewsItem>){
      // The adapter is touched only on the main dispatcher.
      withContext(DispatcherProvider.main) {
            submitPagingData(holder,it)
      }
}
