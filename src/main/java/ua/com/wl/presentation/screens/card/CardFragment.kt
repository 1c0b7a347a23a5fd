/*
 * Shows the card screen and brightens the window to full while its view exists, restoring the
 * default when the view is destroyed. The view model comes from the injected factory.
 * Pull-to-refresh, a phone-number picker that starts a call and a login button that hands over to
 * AuthActivity are all wired up in onViewCreated.
 */
package ua.com.wl.presentation.screens.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import ua.com.wl.extensions.clicks
import ua.com.wl.base.ui.fragment.BaseFragment
import app.binding.FragmentCardBinding
import ua.com.wl.di.injection.Injectable
import app.shared.core.presentation.ToolbarContentProvider
import ua.com.wl.extensions.callToNumber
import app.shared.core.common.toolbarContent
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.bigfamily.R
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

@Injectable
class CardFragment : BaseFragment<FragmentCardBinding, CardFragmentVM>(), ToolbarContentProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var dialog: MaterialDialog? = null

    override fun createViewModel(savedInstanceState: Bundle?,
                                 binding: FragmentCardBinding): CardFragmentVM
        = ViewModelProvider(this, viewModelFactory)[CardFragmentVM::class.java]

    override fun getLayoutId() = R.layout.fragment_card

    // Data binding variable id of the view model
    override fun getViewModelId() = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.progress?.value = (activity as MainActivity).mainSubcomponent
        // 100/100 gives a screenBrightness of 1.0, which is full brightness.
        setBrightness(100f)

        binding?.refreshLayout?.setOnRefreshListener {
            // Runs in lifecycleScope, so a refresh still in progress is cancelled along with the
            // fragment's lifecycle.
            lifecycleScope.launch { viewModel?.refresh(true) }
        }

        binding?.phoneText?.clicks(scope = lifecycleScope) {
            viewModel?.phones?.value?.let {
                // The number field may hold several numbers separated by commas, and each part
                // becomes one list item.
                val phones = it.phone.trim().split(",")
                // Closing any previous dialog keeps repeated taps from stacking dialogs.
                dialog?.dismiss()
                val context = requireContext()
                dialog = MaterialDialog(context).show {
                    // The dialog is tied to the context's lifecycle only when the context is a
                    // LifecycleOwner.
                    if (context is LifecycleOwner) lifecycleOwner(context)
                    title(text = getString(R.string.alert_make_a_call))
                    // Because waitForPositiveButton is false, tapping an item calls that number at
                    // once.
                    listItems(items = phones, waitForPositiveButton = false) { dialog, _, item ->
                        dialog.dismiss()
                        requireContext().callToNumber(item.toString())
                    }
                    cancelable(true)
                    cancelOnTouchOutside(true)
                    negativeButton(text = getString(R.string.action_close))
                }
            }
        }

        binding?.authLayout?.loginButton?.clicks(scope = lifecycleScope) {
            // The hosting activity is finished before AuthActivity starts, so Back does not return
            // to it.
            activity?.finish()
            startActivity(Intent(activity, AuthActivity::class.java))
        }
    }

    fun setBrightness(brightness: Float) {
        val lp = activity?.window?.attributes
        // Window brightness is a fraction, so 100/brightness maps 100 to 1.0 and -100 to -1.
        lp?.screenBrightness = (100/brightness)
        activity?.window?.attributes = lp
    }

    override fun getToolbarContent() = toolbarContent {
        logo { R.drawable.ic_app_logo_toolbar }
        menu { R.menu.menu_main }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Brightness set in onViewCreated goes back to -1, the window's default, when the view goes
        // away.
        setBrightness(-100f)
    }
}
