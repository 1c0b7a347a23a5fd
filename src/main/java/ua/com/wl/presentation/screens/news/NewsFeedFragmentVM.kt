package ua.com.wl.presentation.screens.news

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.core.domain.interaction.interactors.ShopsInteractor
import app.common.data.repository.NewsRepository
import app.common.data.repository.SettingsRepository
import app.shared.core.common.newsPagingFlow
import app.shared.core.common.pagingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.network.responses.feed.news.NewsItem
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor

/** News of the user's city (the chosen city, else the profile's); all news while there is no city. */
class NewsFeedFragmentVM(
    app: Application,
    val source: String?,
    val repository: NewsRepository,
    private val settingsRepository: SettingsRepository,
    private val shopsInteractor: ShopsInteractor,
    consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(app) {

    val cityId: Flow<Int?> = settingsRepository.cityFlow()
        .combine(consumerInteractor.profileFlow()) { city, profile -> city ?: profile?.cityId }
        .distinctUntilChanged()

    val newsFlow: Flow<PagingData<NewsItem>> = repository.newsPagingFlow(null, pagingConfig()).cachedIn(this)

    /** The demo user has no city of their own: the first city the server lists is chosen. */
    fun getCityWhenLoginWithoutRegistration() {
        if (settingsRepository.cityFlow().value != null) return
        launch {
            shopsInteractor.fetchCities().onSuccess { cities -> cities.firstOrNull()?.let { settingsRepository.setCity(it.id) } }
        }
    }
}
