/*
 * Connects the "other" tab's rows to navigation: feedback and news feed open through this
 * fragment's NavController, and the log-in button leaves the current activity for the auth screen.
 * The view model is built from the injected factory. The listeners are attached only when the
 * binding exists at onViewCreated; otherwise the rows do nothing.
 */
package ua.com.wl.presentation.screens.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding.OtherFragmentBinding
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.di.injection.Injectable
import ua.com.wl.presentation.screens.auth.AuthActivity

/** The "other" tab: the consumer's profile and rank, and rows leading to other screens. */
@Injectable
class OtherFragment : BaseFragment<OtherFragmentBinding, OtherFragmentVM>() {

    /**
     * Has to be assigned before createViewModel reads it, because reading a lateinit property
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_other

    override fun getViewModelId() = 8

    override fun createViewModel(state: Bundle?, binding: OtherFragmentBinding): OtherFragmentVM =
        ViewModelProvider(this, viewModelFactory)[OtherFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up once and captured by both row listeners.
        val navController = NavHostFragment.findNavController(this)
        binding?.feedbackLayout?.setOnClickListener { navController.navigate(R.id.feedback) }
        binding?.newsFeedLayout?.setOnClickListener { navController.navigate(R.id.newsFeed) }
        binding?.logInButton?.setOnClickListener {
            // The host activity is finished first, and AuthActivity is then started with that
            // activity as its context; with no host activity, the finish call is skipped.
            activity?.finish()
            startActivity(Intent(activity, AuthActivity::class.java))
        }
    }
}
