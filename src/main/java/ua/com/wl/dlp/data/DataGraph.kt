/*
 * Builds the whole data layer eagerly in the constructor, in declaration order: the configurator
 * and the session and settings stores first, then one Retrofit instance whose OkHttp client runs
 * the session repository's interceptor, then the two API interfaces and the repositories and
 * interactors built on them. Kotlin initializes properties top to bottom, so each may only use
 * those declared above it. Every object lives as long as this DataGraph, and one
 * ConsumerRepository instance is shared by the consumer and auth interactors and by
 * ProfileAssistant.
 */
package ua.com.wl.dlp.data

import android.content.Context
import app.base.core.domain.data.stores.business.BusinessDataStore
import app.base.core.domain.interaction.interactors.AuthInteractor
import app.base.core.domain.interaction.interactors.ShopsInteractor
import app.common.data.repository.AuthRepository
import app.common.data.repository.ConsumerRepository
import app.common.data.repository.FeedbackRepository
import app.common.data.repository.NewsRepository
import app.common.data.repository.SessionRepository
import app.common.data.repository.SettingsRepository
import common.base.app.domain.data.remote.ApiV2
import common.base.app.domain.logic.interactors.CartInteractor
import common.base.app.domain.logic.interactors.OffersInteractor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.Api
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ProfileAssistant

/** The data layer's objects, created once; the HTTP client talks to configurator.baseUrl. */
class DataGraph(context: Context) {
    val configurator = Configurator(context)
    val sessionRepository = SessionRepository(context)
    val settingsRepository = SettingsRepository(context)
    /**
     * configurator.baseUrl is read once here, so a later change needs a new DataGraph; Retrofit
     * throws IllegalArgumentException if the base URL does not end with a slash.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(configurator.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(sessionRepository.interceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    val api: Api = retrofit.create(Api::class.java)
    /**
     * Created from the same Retrofit instance as api, so both send through the same client,
     * interceptor and base URL.
     */
    val apiV2: ApiV2 = retrofit.create(ApiV2::class.java)
    val businessDataStore = BusinessDataStore(sessionRepository)
    val authRepository = AuthRepository(api, sessionRepository, configurator)
    val consumerRepository = ConsumerRepository(api, businessDataStore)
    val newsRepository = NewsRepository(api)
    /**
     * ProfileAssistant gets the same consumerRepository as the interactor, so a profile it stores
     * reaches profileFlow collectors.
     */
    val consumerInteractor: ConsumerInteractor =
        ConsumerInteractorImpl(context, consumerRepository, FeedbackRepository(api), ProfileAssistant(consumerRepository))
    val authInteractor = AuthInteractor(authRepository, sessionRepository, consumerRepository, configurator)
    val shopsInteractor = ShopsInteractor(apiV2, api, configurator)
    val offersInteractor = OffersInteractor(api)
    val cartInteractor = CartInteractor(api)
}
