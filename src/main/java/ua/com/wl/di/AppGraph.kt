/*
 * Holds the app-wide dependencies: init stores the Application and drops any built DataGraph, and
 * the next read of data builds a fresh one from that Application. Every property getter below
 * delegates to whichever DataGraph is current. inject switches on the fragment's class and assigns
 * a factory whose lambda builds the screen's view model from those getters only when the view
 * model is created. Screens whose view models need their arguments get a ViewModelFactories that
 * passes the creation bundle on; the others get a plain ViewModelProvider.Factory. init must run
 * before any getter is read.
 */
package ua.com.wl.di

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.authentication.AuthenticationFragmentVMFactory
import app.auth.signin.SignInDependencies
import app.auth.signin.SignInFragmentVMFactory
import app.core.di.modules.viewmodel.assisted.AssistedViewModelFactory
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.di.injection.factory.ViewModelFactories
import ua.com.wl.dlp.data.DataGraph
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.news.NewsFeedFragment
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.other.OtherFragment
import ua.com.wl.presentation.screens.other.OtherFragmentVM

/** The app-level object: creates repositories, interactors and view model factories, and injects screens. */
object AppGraph {

    /**
     * Reading this before init throws UninitializedPropertyAccessException; the private setter
     * leaves init as the only place that assigns it.
     */
    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
        // Clearing the cache makes the next read of data build a DataGraph for the new
        // Application; objects a caller already took from the old graph stay with that caller.
        graph = null
    }

    // Built on first use (after a test has pointed the base URL at its server), again after each init.
    private var graph: DataGraph? = null
    /**
     * A getter, not a stored value: each read checks graph, so after init every property below
     * resolves against the new graph.
     */
    val data get() = graph ?: DataGraph(application).also { graph = it }
    /**
     * Each of these is re-read on every access, so a lambda in inject that names one gets the
     * object from the graph current when the view model is built, not when inject ran.
     */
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
    val workerFactory = ConsumerSyncWorker.Factory { consumerInteractor }

    /**
     * Only checks that the session repository holds a token; the server is not contacted.
     */
    fun isSignedIn(): Boolean = sessionRepository.token() != null

    /**
     * modelClass is ignored and the built object is cast unchecked, so the builder must return the
     * class the caller asks ViewModelProvider for.
     */
    private fun factory(build: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = build() as T
    }

    /**
     * Wraps a bundle-taking builder so that the fragment can call create(bundle) on the result and
     * get a provider factory bound to its own arguments.
     */
    private fun assisted(build: (Bundle) -> ViewModel) = ViewModelFactories(object : AssistedViewModelFactory {
        override fun create(bundle: Bundle) = build(bundle)
    })

    fun inject(fragment: Fragment) {
        // There is no else branch, so fragments of any other class are left untouched.
        when (fragment) {
            is AuthenticationFragment -> fragment.factory = AuthenticationFragmentVMFactory({ application }, { authRepository })
            is SignInFragment -> fragment.viewModelFactories = ViewModelFactories(SignInFragmentVMFactory(SignInDependencies(
                { application }, { configurator }, { sessionRepository }, { authRepository }, { settingsRepository })))
            is SignUpFragment -> fragment.viewModelFactories = assisted { SignUpFragmentVM(it, application, configurator, authRepository) }
            is HomeFragment -> fragment.viewModelFactory = factory {
                // isDemoMode() is read once per view model, so a later mode change reaches only
                // view models built after it.
                HomeFragmentVM(application, consumerInteractor, shopsInteractor, offersInteractor, newsRepository, settingsRepository, configurator.isDemoMode())
            }
            is CardFragment -> fragment.viewModelFactory = factory {
                CardFragmentVM(application, consumerInteractor, businessDataStore, configurator.isDemoMode())
            }
            is NewsFeedFragment -> fragment.viewModelFactories = assisted {
                // getString returns null when the bundle has no "source" entry, and that null is
                // passed to the view model as is.
                NewsFeedFragmentVM(application, it.getString("source"), newsRepository, settingsRepository, shopsInteractor, consumerInteractor)
            }
            is OtherFragment -> fragment.viewModelFactory = factory {
                OtherFragmentVM(application, authInteractor, shopsInteractor, consumerInteractor, businessDataStore)
            }
            is FeedbackFragment -> fragment.viewModelFactory = factory { FeedbackFragmentVM(application, consumerInteractor) }
            is RubricsFragment -> fragment.viewModelFactory = factory {
                RubricsFragmentVM(application, cartInteractor, configurator, shopsInteractor, offersInteractor, apiV2, consumerInteractor, businessDataStore)
            }
        }
    }
}
