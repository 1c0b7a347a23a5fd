/*
 * Passes a news paging snapshot to the fragment's feed adapter, whose submitData suspends while
 * that snapshot stays active.
 */
package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import ua.com.wl.data.network.responses.feed.news.NewsItem

suspend fun submitPagingData(holder: HomeFragmentHolder, pagingData: PagingData<NewsItem>){
      holder.fragment.newsFeedAdapter.submitData(pagingData)
}
