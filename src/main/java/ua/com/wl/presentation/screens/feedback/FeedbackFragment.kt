/*
 * Binds the feedback form to its view model both ways and shows the send progress. For each of the
 * three fields, the view model's text LiveData is written into the EditText and each edit is
 * written back with updateValue. The send button follows the message text, and a click runs
 * sendFeedback in the view lifecycle scope. sendState is collected for the life of the view and
 * turned into a status line.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.base.presentation.ui.Resource
import kotlinx.coroutines.launch
import shared.common.extensions.flow.state.updateValue
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.di.injection.Injectable
import ua.com.wl.extensions.clicks

/** Feedback: name and email from the profile, a message, and send. */
@Injectable
class FeedbackFragment : BaseFragment<FeedbackFragmentBinding, FeedbackFragmentVM>() {

    /**
     * Must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_feedback

    override fun getViewModelId() = 8

    override fun createViewModel(state: Bundle?, binding: FeedbackFragmentBinding): FeedbackFragmentVM =
        ViewModelProvider(this, viewModelFactory)[FeedbackFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model or binding the form stays unwired.
        val vm = viewModel ?: return
        val b = binding ?: return
        listOf(b.nameInput to vm.nameText, b.emailInput to vm.emailText, b.messageInput to vm.messageText).forEach { (input, text) ->
            text.observe(viewLifecycleOwner) { if (it != input.text.toString()) input.setText(it) }
            input.doAfterTextChanged { text.updateValue(it.toString()) }
        }
        // sendFeedback requires a message: send is offered only once one is typed.
        vm.messageText.observe(viewLifecycleOwner) { b.sendButton.isEnabled = !it.isNullOrBlank() }
        b.sendButton.clicks(scope = viewLifecycleOwner.lifecycleScope) { vm.sendFeedback() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any state other than Loading, Success or Error clears the status text.
            vm.sendState.collect { state ->
                b.stateText.text = when (state) {
                    is Resource.Loading -> getString(R.string.alert_wait)
                    is Resource.Success -> getString(R.string.feedback_sent)
                    is Resource.Error -> state.error?.message ?: getString(R.string.alert_error)
                    else -> null
                }
            }
        }
    }
}
