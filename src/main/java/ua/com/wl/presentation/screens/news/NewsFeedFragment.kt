package ua.com.wl.presentation.screens.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.cachedIn
import app.shared.core.architecture.mvvm.view.fragment.BaseBindingFragment
import app.shared.core.common.databinding.FragmentNewsFeedBinding
import app.shared.core.common.newsPagingFlow
import app.shared.core.common.pagingConfig
import app.shared.core.common.toolbarContent
import app.shared.core.coroutines.AppDispatchers
import app.shared.core.infrastructure.di.injection.Injectable
import app.shared.core.infrastructure.di.injection.factory.ViewModelFactories
import app.shared.core.infrastructure.paging.adapter.loadStateLiveData
import app.shared.core.presentation.ToolbarContent
import app.shared.core.presentation.ToolbarContentProvider
import app.shared.core.presentation.common.paging.state.footer.PagingLoadStateAdapter
import app.shared.core.presentation.screens.news.LoadStateObserver
import app.shared.core.presentation.screens.news.NewsFeedAdapter
import app.shared.core.presentation.screens.news.NewsFeedFragmentArgs
import d.f.c.w.l.d_2
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.bigfamily.R
import ua.com.wl.presentation.screens.main.MainActivity

@Injectable
class NewsFeedFragment : BaseBindingFragment<FragmentNewsFeedBinding, NewsFeedFragmentVM>(), ToolbarContentProvider {

    override fun getLayoutId(): Int = R.layout.fragment_news_feed
    // binding variable id
    override fun getBindingVariableId(): Int = 8
    /**
     * The view model receives the navigation argument source through the factory bundle.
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

    private val adapter: NewsFeedAdapter =
        NewsFeedAdapter().apply {
            setOnRequestClickListener = { newsItem ->
                d_2.m1(this@NewsFeedFragment, R.id.newsFeedFragment)?.navigate(R.id.article,
                    Bundle().apply {
                        putInt("news_item_id", newsItem.id)
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be hosted by MainActivity, or this cast throws. A null flag counts as
        // false.
        if ((activity as MainActivity).isLoginWithoutRegistration == true) {
            viewModel?.getCityWhenLoginWithoutRegistration()
        }
        binding?.swipeRefreshLayout?.setOnRefreshListener({
            d_2.Z1(this).launch {
                d_2.H3(adapter)
            }
        })

        // This setup is skipped when the view is restored, so the adapter, load-state observer and
        // collectors are attached only once.
        if (!isViewRestored) {
            binding?.recyclerView?.adapter = adapter.C(
                PagingLoadStateAdapter())

            loadStateLiveData(adapter, d_2.L1(this)).observe(this, LoadStateObserver(this))

            lifecycleScope.q {
                // collectLatest cancels the paging collection for the previous city whenever
                // cityId emits again, so the adapter only receives pages for the latest value.
                viewModel?.cityId?.collectLatest { cityId ->
                    if (cityId == null) {
                        // A null cityId falls back to the view model's own newsFlow instead of a
                        // city-specific flow.
                        viewModel?.newsFlow?.collectLatest {
                            // submitData is called on the main dispatcher whatever context the
                            // collector runs in.
                            withContext(AppDispatchers.main()) {
                                adapter.submitData(it)
                            }
                        }
                    } else {
                        // A new paging flow is built and cached in viewModelScope for each
                        // non-null cityId.
                        viewModel?.let { viewModel ->
                            viewModel.repository.newsPagingFlow(cityId, config = pagingConfig())
                                .cachedIn(viewModel.viewModelScope)
                        }?.collectLatest { items ->
                            withContext(AppDispatchers.main()) {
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
        title { d_2.B1(this@NewsFeedFragment)?.let { d_2.X1(it) } }
        navigationClickListener { View.OnClickListener { k.n.a.e(this@NewsFeedFragment).k() } }
    }
}
