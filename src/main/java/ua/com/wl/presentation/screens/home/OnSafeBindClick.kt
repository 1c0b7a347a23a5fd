/*
 * Forwards a clicked news item to the adapter's click callback, only if one is set.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.data.network.responses.feed.news.NewsItem

fun onSafeBindClick(holder: HomeNewsFeedAdapter.NewsItemViewHolder, item: NewsItem) { holder.adapter.onItemClick?.invoke(item)
}
