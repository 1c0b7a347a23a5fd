/*
 * Shows a paged news feed for a city and opens an article when an item is tapped. The view model
 * is built with the navigation argument "source". Once the view is created, the list adapter gets
 * a load-state footer, and its load state is observed. The fragment then follows the view model's
 * cityId flow: a null city shows the view model's own news flow, and any other value builds a
 * city-specific paging flow from the repository. Swipe-to-refresh reloads the adapter, and the
 * toolbar's back icon navigates up.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.cachedIn
import ua.com.wl.base.ui.fragment.BaseFragment
import app.shared.core.common.databinding.FragmentNewsFeedBinding
import app.shared.core.common.newsPagingFlow
import app.shared.core.common.pagingConfig
import app.shared.core.common.toolbarContent
import ua.com.wl.utils.DispatcherProvider
import ua.com.wl.di.injection.Injectable
import ua.com.wl.di.injection.factory.ViewModelFactories
import app.shared.core.infrastructure.paging.adapter.loadStateLiveData
import app.shared.core.presentation.ToolbarContent
import app.shared.core.presentation.ToolbarContentProvider
import app.shared.core.presentation.common.paging.state.footer.PagingLoadStateAdapter
import app.shared.core.presentation.screens.news.LoadStateObserver
import app.shared.core.presentation.screens.news.NewsFeedAdapter
import app.shared.core.presentation.screens.news.NewsFeedFragmentArgs
import androidx.navigation.fragment.NavHostFragment
import ua.com.wl.extensions.findNavController
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.bigfamily.R
import ua.com.wl.presentation.screens.main.MainActivity

@Injectable
class NewsFeedFragment : BaseFragment<FragmentNewsFeedBinding, NewsFeedFragmentVM>(), ToolbarContentProvider {

    override fun getLayoutId(): Int = R.layout.fragment_news_feed
    // binding variable id
    override fun getViewModelId(): Int = 8
    /**
     * Passes the "source" navigation argument to the factory in a bundle, so the view model knows
     * which feed it serves.
     */
    override fun createViewModel(bundle: Bundle?, binding: FragmentNewsFeedBinding) = ViewModelProvider(
        this,
        viewModelFactories.create(
            Bundle().apply {
                putString("source", args.source)
            }
        )
    ).get(NewsFeedFragmentVM::class.java)

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private val args: NewsFeedFragmentArgs by navArgs()

    /**
     * The adapter belongs to the fragment instance rather than to a view, so it keeps its paged
     * data when the view is rebuilt.
     */
    private val adapter: NewsFeedAdapter =
        NewsFeedAdapter().apply {
            // Sends the tapped item's id under "news_item_id" to the article destination; if no
            // nav controller is found, the safe call skips navigation.
            onItemClick = { newsItem ->
                this@NewsFeedFragment.findNavController(R.id.newsFeedFragment)?.navigate(R.id.article,
                    Bundle().apply {
                        putInt("news_item_id", newsItem.id)
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires MainActivity as host; a null flag counts as false.
        if ((activity as MainActivity).isLoginWithoutRegistration == true) {
            viewModel?.getCityWhenLoginWithoutRegistration()
        }
        // Reloads the paged data from the start.
        binding?.swipeRefreshLayout?.setOnRefreshListener({
            lifecycleScope.launch {
                adapter.refresh()
            }
        })

        // The adapter wiring and the collection below run only when isViewRestored is false.
        if (!isViewRestored) {
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(
                PagingLoadStateAdapter())

            // Load-state changes reach LoadStateObserver while the fragment is alive.
            loadStateLiveData(adapter, lifecycleScope.coroutineContext).observe(this, LoadStateObserver(this))

            lifecycleScope.launch {
                // collectLatest cancels the running inner collection whenever a new cityId
                // arrives, so only the latest city's pages reach the adapter.
                viewModel?.cityId?.collectLatest { cityId ->
                    if (cityId == null) {
                        // With no city, the view model's ready-made news flow feeds the list.
                        viewModel?.newsFlow?.collectLatest {
                            withContext(DispatcherProvider.main) {
                                // submitData runs on the main dispatcher, and each new emission
                                // replaces the previous one.
                                adapter.submitData(it)
                            }
                        }
                    } else {
                        // A new paging flow is built for each non-null cityId and cached in the
                        // scope of this collection, which the next cityId cancels.
                        viewModel?.let { viewModel ->
                            viewModel.repository.newsPagingFlow(cityId, config = pagingConfig())
                                .cachedIn(CoroutineScope(coroutineContext))
                        }?.collectLatest { items ->
                            withContext(DispatcherProvider.main) {
                                adapter.submitData(items)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { context?.getString(R.string.news_feed_title) }
        // Back navigation pops this screen from the nav stack.
        navigationClickListener { View.OnClickListener { NavHostFragment.findNavController(this@NewsFeedFragment).navigateUp() } }
    }
}
