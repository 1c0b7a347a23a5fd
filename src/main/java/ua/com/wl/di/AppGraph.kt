package ua.com.wl.di

import android.app.Application
import androidx.fragment.app.Fragment

/** The app-level object: creates repositories, interactors and view model factories, and injects screens. */
object AppGraph {

    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
        graph = null
    }

    // Built on first use (after a test has pointed the base URL at its server), again after each init.
    private var graph: ua.com.wl.dlp.data.DataGraph? = null
    val data get() = graph ?: ua.com.wl.dlp.data.DataGraph(application).also { graph = it }
    val configurator get() = data.configurator
    val settingsRepository get() = data.settingsRepository
    val businessDataStore get() = data.businessDataStore
    val newsRepository get() = data.newsRepository
    val consumerInteractor get() = data.consumerInteractor
    val shopsInteractor get() = data.shopsInteractor
    val sessionRepository get() = data.sessionRepository
    val authRepository get() = data.authRepository
    val authInteractor get() = data.authInteractor
    val offersInteractor get() = data.offersInteractor
    val cartInteractor get() = data.cartInteractor
    val apiV2 get() = data.apiV2

    /** Creates the sync worker with the consumer interactor of the graph in use when it runs. */
    val workerFactory = ua.com.wl.data.workers.ConsumerSyncWorker.Factory { consumerInteractor }

    fun isSignedIn(): Boolean = sessionRepository.token() != null

    fun inject(fragment: Fragment) {
        when (fragment) {
            is ua.com.wl.presentation.screens.card.CardFragment -> fragment.viewModelFactory = object : androidx.lifecycle.ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) =
                    ua.com.wl.presentation.screens.card.CardFragmentVM(application, consumerInteractor, businessDataStore, configurator.isDemoMode()) as T
            }
            is ua.com.wl.presentation.screens.news.NewsFeedFragment -> fragment.viewModelFactories = ua.com.wl.di.injection.factory.ViewModelFactories(
                object : app.core.di.modules.viewmodel.assisted.AssistedViewModelFactory {
                    override fun create(bundle: android.os.Bundle) = ua.com.wl.presentation.screens.news.NewsFeedFragmentVM(
                        application, bundle.getString("source"), newsRepository, settingsRepository, shopsInteractor, consumerInteractor)
                })
            is ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment ->
                fragment.factory = app.auth.authentication.AuthenticationFragmentVMFactory({ application }, { authRepository })
            is ua.com.wl.presentation.screens.auth.sign_in.SignInFragment -> fragment.viewModelFactories = ua.com.wl.di.injection.factory.ViewModelFactories(
                app.auth.signin.SignInFragmentVMFactory(app.auth.signin.SignInDependencies(
                    { application }, { configurator }, { sessionRepository }, { authRepository }, { settingsRepository })))
            is ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment -> fragment.viewModelFactories = ua.com.wl.di.injection.factory.ViewModelFactories(
                object : app.core.di.modules.viewmodel.assisted.AssistedViewModelFactory {
                    override fun create(bundle: android.os.Bundle) = ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM(bundle, application, configurator, authRepository)
                })
            is ua.com.wl.presentation.screens.other.OtherFragment -> fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory { addInitializer(ua.com.wl.presentation.screens.other.OtherFragmentVM::class) { ua.com.wl.presentation.screens.other.OtherFragmentVM(application, authInteractor, shopsInteractor, consumerInteractor, businessDataStore) } }
            is ua.com.wl.presentation.screens.feedback.FeedbackFragment -> fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory { addInitializer(ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM::class) { ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM(application, consumerInteractor) } }
            is ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment -> fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory { addInitializer(ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM::class) { ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM(application, cartInteractor, configurator, shopsInteractor, offersInteractor, apiV2, consumerInteractor, businessDataStore) } }
            is ua.com.wl.presentation.screens.home.HomeFragment -> fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
                addInitializer(ua.com.wl.presentation.screens.home.HomeFragmentVM::class) { ua.com.wl.presentation.screens.home.HomeFragmentVM(application, consumerInteractor, shopsInteractor, offersInteractor, newsRepository, settingsRepository, configurator.isDemoMode()) }
            }
            else -> Unit
        }
    }
}
