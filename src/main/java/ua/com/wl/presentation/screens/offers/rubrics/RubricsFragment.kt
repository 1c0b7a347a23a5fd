/*
 * Shows a shop's rubrics as plain text rows, switches between loading, empty, error and list views
 * from one paging state, and keeps a cart counter label current. The view model comes from the
 * injected factory. onViewCreated subscribes three LiveData streams against viewLifecycleOwner, so
 * the observers stop when the view is destroyed. Each rubrics emission rebuilds the list from
 * scratch rather than updating rows.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.di.injection.Injectable
import ua.com.wl.presentation.screens.ResultState

/** The offers tab: the current shop's rubrics, or the empty or error state, and the cart counter. */
@Injectable
class RubricsFragment : BaseFragment<RubricsFragmentBinding, RubricsFragmentVM>() {

    /**
     * Has to be assigned before createViewModel reads it, because reading a lateinit property
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_rubrics

    override fun getViewModelId() = 8

    override fun createViewModel(state: Bundle?, binding: RubricsFragmentBinding): RubricsFragmentVM =
        ViewModelProvider(this, viewModelFactory)[RubricsFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and the binding are both nullable here; if either is missing, no observer
        // is attached and the screen stays as inflated.
        val vm = viewModel ?: return
        val b = binding ?: return
        vm.pagingUiState.observe(viewLifecycleOwner) { state ->
            b.loadingView.isVisible = state is ResultState.Loading && state.isLoading
            // On Success, isVisible() picks exactly one of the two views: true shows the empty
            // text and hides the list, false does the reverse.
            b.emptyText.isVisible = state is ResultState.Success && state.isVisible()
            b.rubricsList.isVisible = state is ResultState.Success && !state.isVisible()
            b.errorText.isVisible = state is ResultState.Error
            // The text is set for every state, although it is only visible on Error; a non-error
            // state, or an error with no message, falls back to the generic alert string.
            b.errorText.text = (state as? ResultState.Error)?.error?.message ?: getString(R.string.alert_error)
        }
        vm.rubrics.observe(viewLifecycleOwner) { items ->
            b.rubricsList.removeAllViews()
            // Each item becomes a new TextView with 24 px top and bottom padding; a null list
            // leaves the container empty after the clear.
            items?.forEach { b.rubricsList.addView(TextView(context).apply { text = it.name; setPadding(0, 24, 0, 24) }) }
        }
        // The counter value is formatted into the rubrics_cart_counter string resource.
        vm.cartCounter.observe(viewLifecycleOwner) { b.cartCounterText.text = getString(R.string.rubrics_cart_counter, it) }
    }
}
