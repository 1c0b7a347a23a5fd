/*
 * Sets up the home screen: its three lists, the refresh and tap handlers, and coroutines that
 * collect the view model's shop state and news paging data. Each shop from the state flow goes
 * through showShopContent, which checks the schedule warning and loads that shop's promotions and
 * novelties, while the paging flow feeds the news adapter. HomeFragmentHolder hands the fragment
 * to these helpers. WarnScheduleDataStore remembers in SharedPreferences which shops' schedule
 * warning was shown, and a BottomNavigationView helper checks or unchecks one item.
 */
package ua.com.wl.presentation.screens.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.binding.HomeFragmentBinding
import app.common.data.remote.model.shop.ShopInfo
import app.shared.core.common.toolbarContent
import app.shared.core.presentation.ToolbarContentProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.di.injection.Injectable
import ua.com.wl.extensions.findNavController as navControllerAt

/** Gives the split-out pieces of the home screen their fragment. */
class HomeFragmentHolder(val fragment: HomeFragment)

@Injectable
class HomeFragment : BaseFragment<HomeFragmentBinding, HomeFragmentVM>(), ToolbarContentProvider {

    /**
     * Must be assigned before createViewModel runs.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The adapters are fields, so they live as long as the fragment and keep their data across a
     * destroyed view.
     */
    val newsFeedAdapter = HomeNewsFeedAdapter()
    /**
     * Each offer adapter gets its own OfferClickListener bound to this fragment.
     */
    val noveltiesAdapter = NoveltiesAdapter(OfferClickListener(this))
    val promotionsAdapter = PromotionsAdapter(OfferClickListener(this))
    /**
     * Throws before the view model exists; it is the ReloadSignal that HomeFragmentVM.loadData
     * collects, so refresh() on it reloads the home data.
     */
    val reloadSignal: ReloadSignal get() = requireNotNull(viewModel).reloadSignal
    /**
     * Built on first use, since requireContext fails before the fragment is attached.
     */
    val warnScheduleDataStore by lazy { WarnScheduleDataStore(requireContext()) }
    var warningDialog: MaterialDialog? = null

    /** The main activity's bottom navigation. */
    val navigationMenuController: BottomNavigationView? get() = activity?.findViewById(R.id.bottom_navigation)

    /**
     * navControllerAt is the imported extension under another name, so this member does not call
     * itself.
     */
    fun findNavController(currentDestinationId: Int) = navControllerAt(currentDestinationId)

    override fun getLayoutId() = R.layout.fragment_home

    override fun getViewModelId() = 8

    override fun createViewModel(state: Bundle?, binding: HomeFragmentBinding) =
        ViewModelProvider(this, viewModelFactory)[HomeFragmentVM::class.java]

    override fun getToolbarContent() = toolbarContent(homeToolbarContent())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The binding and its view outlive a destroyed view, so all of this is set up once.
        if (isViewRestored) return
        binding.newsFeedRecyclerView.adapter = newsFeedAdapter
        // Opens the article destination with the tapped item's id under news_item_id; when
        // findNavController returns null the tap does nothing.
        newsFeedAdapter.onItemClick = { findNavController(R.id.homeFragment)?.navigate(R.id.article, bundleOf("news_item_id" to it.id)) }
        binding.noveltiesRecyclerView.adapter = noveltiesAdapter
        binding.promotionsRecyclerView.adapter = promotionsAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(HomeFragmentRefreshListener(this))
        binding.consumerLayout.setOnClickListener { openCardOrLogin() }
        binding.balanceLayout.setOnClickListener { openTransactionsOrLogin() }
        binding.newsFeedMoreTextView.setOnClickListener { openShopNewsFeed() }
        binding.noveltiesMoreTextView.setOnClickListener { openNoveltyOffers() }
        binding.promotionsMoreTextView.setOnClickListener { openPromotions() }
        binding.bookButton.setOnClickListener { openBook() }
        bookingBlockVisibility()
        val holder = HomeFragmentHolder(this)
        // These collectors run in the fragment's lifecycleScope, not the view's, matching the
        // once-only setup: they outlive a destroyed view and end with the fragment.
        lifecycleScope.launch { observeHomeState(holder) }
        lifecycleScope.launch { observeNewsPagingData(holder) }
        lifecycleScope.launch { stubVisibilityUpdate(this@HomeFragment) }
    }
}

/** Checks or unchecks one item; its group is made non-exclusive meanwhile, or unchecking would check it. */
fun BottomNavigationView.setItemSelected(id: Int, selected: Boolean) {
    // Group 0 holds the items declared without a group; with exclusive off, an item can be
    // unchecked without another being checked.
    menu.setGroupCheckable(0, true, false)
    menu.findItem(id)?.isChecked = selected
    // Exclusivity is restored so later taps still leave a single checked item.
    menu.setGroupCheckable(0, true, true)
}

/** For each shop: the work-schedule warning, then its promotions and novelties. */
suspend fun showShopContent(holder: HomeFragmentHolder, shop: ShopInfo) {
    val fragment = holder.fragment
    val viewModel = fragment.viewModel ?: return
    fragment.checkShopWorkSchedule()
    // Promotions come as a list, novelties as one PagingData built with PagingData.from; a failed
    // load gives an empty list, which clears the previous shop's offers.
    fragment.promotionsAdapter.submitList(viewModel.loadPromotions(shop.id))
    holder.submitNovelties(PagingData.from(viewModel.loadNovelties(shop.id)))
}

/** Shows the booking block while booking is open and the shop takes bookings. */
class BookingBlockObserver(private val fragment: HomeFragment, private val shopInfo: ShopInfo?) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // value false, a null shop or a bookingEnabled that is not true hides the block; shopInfo
        // is fixed when the observer is made, so a later shop needs a new observer.
        fragment.binding?.bookingBlock?.visibility = if (value && shopInfo?.bookingEnabled == true) View.VISIBLE else View.GONE
    }
}

/** Remembers per shop id that its work-schedule warning was shown. */
class WarnScheduleDataStore(context: Context) {
    /**
     * Private file warn_schedule, one boolean per shop id written as a string key.
     */
    private val prefs = context.getSharedPreferences("warn_schedule", Context.MODE_PRIVATE)

    /**
     * An id never written reads false, so each shop warns until setWarned is called for it.
     */
    fun shouldWarn(shopId: Int) = !prefs.getBoolean(shopId.toString(), false)

    fun setWarned(shopId: Int) {
        // commit writes synchronously on the calling thread, unlike apply.
        prefs.edit().putBoolean(shopId.toString(), true).commit()
    }
}
