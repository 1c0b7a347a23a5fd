/*
 * Builds the news feed's paging source and rates a shop's opening hours against the device clock.
 * newsPagingFlow gives each Pager generation a fresh PagingSource over fetchNews, so every refresh
 * starts again at page 1. scheduleResultOf turns the schedule's two times into Open or a Warning.
 */
package app.shared.core.common

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.common.data.remote.model.shop.ShopInfo
import app.common.data.repository.NewsRepository
import app.shared.core.common.data.remote.shops.model.schedule.ScheduleResult
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.dlp.domain.toApiException

/**
 * Ten items per page, without placeholders.
 */
fun pagingConfig() = PagingConfig(pageSize = 10, enablePlaceholders = false)

/** News pages for a city (all news when cityId is null), numbered from 1. */
fun NewsRepository.newsPagingFlow(cityId: Int?, config: PagingConfig): Flow<PagingData<NewsItem>> =
    Pager(config) {
        object : PagingSource<Int, NewsItem>() {
            override fun getRefreshKey(state: PagingState<Int, NewsItem>): Int? = null
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsItem> = try {
                val page = params.key ?: 1
                // Each request asks for config.pageSize items, whatever loadSize Paging passes for
                // the first load.
                val body = fetchNews(cityId, page, config.pageSize)
                // Page 1 has no previous key, so loading only runs forward; a null body.next ends
                // the list.
                LoadResult.Page(body.items(), if (page > 1) page - 1 else null, body.next)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not turned into an error page.
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e.toApiException())
            }
        }
    }.flow

/** Warning when the shop is closed now or closes within 30 minutes. */
fun ShopInfo.scheduleResultOf(): ScheduleResult {
    val s = schedule ?: return ScheduleResult.Open
    // LocalTime.parse throws DateTimeParseException on a time it cannot read, such as a missing
    // minute part.
    val opens = LocalTime.parse(s.opens)
    val closes = LocalTime.parse(s.closes)
    val now = LocalTime.now()
    return when {
        // Equal opening and closing times give Open at any hour.
        opens == closes -> ScheduleResult.Open
        now < opens || now >= closes -> ScheduleResult.Warning(true, s.opens)
        // toMinutes truncates: with closes 21:00 and now 20:30:30 it gives 29, a Warning; at
        // 20:30:00 it gives 30 and Open.
        Duration.between(now, closes).toMinutes() < 30 -> ScheduleResult.Warning(false, s.closes)
        else -> ScheduleResult.Open
    }
}
