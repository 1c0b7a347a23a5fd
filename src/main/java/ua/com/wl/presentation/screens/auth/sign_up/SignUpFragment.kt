/*
 * Sign-up screen that takes an SMS code and a name, sends them to its view model as SignUpInput
 * values, and runs continue or resend requests only when the network is available. onViewCreated
 * wires the whole screen: an indefinite snackbar, text flows, click handlers that keep a button
 * disabled until its coroutine finishes, and observers for errors, navigation and state. Each
 * observer and listener is a separate class that receives this fragment. The SMS user consent flow
 * starts in onStart and its receiver is unregistered in onStop, and a consented message becomes a
 * code input. startConsumerSync enqueues unique background work and observes it, and loadingDialog
 * holds either the progress dialog or an error dialog, so showing one dismisses the other.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.common.parseSmsCode
import ua.com.wl.common.hideKeyboard
import ua.com.wl.common.showToast
import ua.com.wl.common.startSmsUserConsent
import ua.com.wl.common.showAlertDialog
import ua.com.wl.common.showProgressDialog
import ua.com.wl.di.injection.Injectable
import ua.com.wl.di.injection.factory.ViewModelFactories
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.databinding.FragmentSignUpBinding
import ua.com.wl.extensions.appContext
import ua.com.wl.extensions.textChanges
import ua.com.wl.extensions.enqueueUniqueWork
import ua.com.wl.extensions.workInfoLiveData
import ua.com.wl.extensions.isNetworkAvailable
import ua.com.wl.extensions.clicks
import ua.com.wl.extensions.setClickEnabled
import ua.com.wl.extensions.setOnEditorAction
import ua.com.wl.services.sms.SmsBroadcastReceiver

@Injectable
class SignUpFragment : BaseFragment<FragmentSignUpBinding, SignUpFragmentVM>() {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * Kept so that showToast receives the previous toast and onDestroyView can cancel the one on
     * screen.
     */
    private var toast: Toast? = null
    private var snackbar: Snackbar? = null
    /**
     * Holds whichever dialog is on screen, progress or error, so hideLoading and onDestroyView can
     * dismiss either one.
     */
    private var loadingDialog: MaterialDialog? = null
    /**
     * The same instance is passed to startSmsUserConsent on every onStart and unregistered on
     * every onStop.
     */
    private var smsReceiver = SmsBroadcastReceiver()

    private val navArgs: SignUpFragmentArgs by navArgs()

    /**
     * Declared as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Only a RESULT_OK result is parsed, so a declined consent
     * leaves the code input unchanged.
     */
    private val smsRetrievalLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A parsed code goes into the view model exactly as a typed code would.
                parseSmsCode(result.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")) { sms ->
                    viewModel?.inputs?.value = SignUpInput.Code(sms)
                }
            }
        }

    override fun getLayoutId(): Int =
        R.layout.fragment_sign_up

    override fun getViewModelId(): Int =
        8

    /**
     * The factory receives the phone number from the navigation arguments under the "phone_number"
     * key.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentSignUpBinding) =
        ViewModelProvider(
            this,
            viewModelFactories.create(Bundle().apply { putString("phone_number", navArgs.phoneNumber) })
        )[SignUpFragmentVM::class.java]

    /**
     * The snackbar is indefinite and the loading or error dialog waits for a tap, so both must be
     * dismissed here or they outlive the view.
     */
    override fun onDestroyView() {
        snackbar?.dismiss()
        toast?.cancel()
        hideLoading()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null when the fragment has no activity or the launching intent carries no data.
        viewModel?.intentData?.value = activity?.intent?.dataString

        // The message colour is reached through the snackbar's first child, and the casts throw if
        // that child is not a SnackbarContentLayout. The translation of -110 lifts the bar up from
        // its default place.
        snackbar = binding?.root?.let { layout ->
            Snackbar
                .make(
                    layout.rootView,
                    getString(R.string.sign_up_snackbar_message_sms_code_sent),
                    Snackbar.LENGTH_INDEFINITE
                )
                .apply {
                    ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
                        .setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorTextCaptionLight
                            )
                        )
                }
        }?.also { snackbar ->
            snackbar.view.translationY = -110F
        }
        snackbar?.show()
        // The close action and its colour are set after show on the same instance, so they apply
        // to the bar already on screen.
        snackbar?.apply {
            setAction(
                getString(R.string.sign_up_snackbar_action_close),
                SnackbarActionListener(this)
            )

            ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
        }

        viewModel?.errorMessage?.observe(
            viewLifecycleOwner,
            ErrorMessageObserver(this)
        )

        // Passing the previous toast lets showToast replace it rather than stack a second message.
        fun showNetworkConnectionErrorToast() {
            val message = getString(R.string.alert_network_connection_error)
            toast = showToast(toast, requireContext(), message)
        }

        // Re-enables the continue button once the request finishes or when offline
        fun performContinue(onLaunch: (() -> Unit)? = null) {
            // The re-enable sits in invokeOnCompletion, so the button comes back even when
            // continueSignUp throws or the coroutine is cancelled. onLaunch runs inside the
            // coroutine just before the request.
            if (appContext().isNetworkAvailable()) {
                lifecycleScope.launch {
                    onLaunch?.invoke()
                    viewModel?.continueSignUp()
                }.invokeOnCompletion {
                    binding?.continueButton?.setClickEnabled(true)
                }
            } else {
                showNetworkConnectionErrorToast()
                binding?.continueButton?.setClickEnabled(true)
            }
        }

        // These collectors run in lifecycleScope, which is tied to the fragment and not to its
        // view, and each receives the field text through textChanges with 500L passed in.
        lifecycleScope.launch {
            binding?.codeField?.textChanges(500L, false)?.collect { sms ->
                viewModel?.inputs?.value = SignUpInput.Code(sms)
            }
        }

        lifecycleScope.launch {
            binding?.nameField?.textChanges(500L, false)?.collect { text ->
                viewModel?.inputs?.value = SignUpInput.Text(text)
            }
        }

        // The keyboard Done action bypasses clicks, so it checks that the button is enabled and
        // disables it through onLaunch itself. That way Done and a button tap cannot start two
        // requests at once.
        binding?.codeField?.setOnEditorAction(EditorInfo.IME_ACTION_DONE, true) {
            binding?.continueButton.let { button ->
                if (button?.isEnabled == true) {
                    performContinue {
                        binding?.continueButton?.setClickEnabled(false)
                    }
                }
            }
        }

        binding?.countryDropdown?.setOnItemClickListener(DropdownItemClickListener(this))

        binding?.termsCheckBox?.setOnCheckedChangeListener(TermsCheckedListener(this))

        // disableOnClick turns the button off on tap, and performContinue turns it back on once
        // the request ends or when offline.
        binding?.continueButton?.clicks(disableOnClick = true, scope = lifecycleScope) {
            performContinue()
        }

        // Follows the same disable and re-enable pattern as continue, so a second resend cannot
        // start before the first finishes.
        binding?.resendCodeButton?.apply {
            clicks(disableOnClick = true, scope = lifecycleScope) {
                if (appContext().isNetworkAvailable()) {
                    lifecycleScope.launch {
                        viewModel?.resendSmsCode(true)
                    }.invokeOnCompletion {
                        binding?.resendCodeButton?.setClickEnabled(true)
                    }
                } else {
                    showNetworkConnectionErrorToast()
                    binding?.resendCodeButton?.setClickEnabled(true)
                }
            }
        }

        // Stays disabled after the tap because navigateUp leaves the screen.
        binding?.backButton?.apply {
            clicks(disableOnClick = true, scope = lifecycleScope) {
                findNavController().navigateUp()
            }
        }

        viewModel?.navigation?.observe(viewLifecycleOwner, NavigationObserver(this))

        binding?.countryDropdown?.setOnDismissListener(DropdownDismissListener(this))

        // The StateFlow becomes LiveData in the view model's coroutine context, but delivery is
        // bound to the view lifecycle, so no state reaches a destroyed view.
        viewModel?.let { signUpViewModel ->
            signUpViewModel.stateFlow
                .asLiveData(signUpViewModel.viewModelScope.coroutineContext)
                .observe(viewLifecycleOwner, StateObserver(this))
        }

        requireActivity().hideKeyboard()
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    fun hideLoading() = loadingDialog?.dismiss()

    fun showLoading() {
        // Dismissing first keeps the old dialog from staying on screen once loadingDialog points
        // at the new one.
        hideLoading()
        loadingDialog = showProgressDialog(
            requireContext(),
            message = getString(R.string.alert_wait)
        )
    }

    /**
     * WorkStep.ALL is used both as the tag and as the "work_step" input value. With LINEAR backoff
     * of 10000 ms, WorkManager waits 10 s, then 20 s, then 30 s between retries. Every call adds a
     * new WorkInfoObserver for the new request's id.
     */
    fun startConsumerSync() {
        requireContext().apply {
            val workStep = ConsumerSyncWorker.WorkStep.ALL

            OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
                .addTag(workStep.name)
                .setInputData(workDataOf("work_step" to workStep.name))
                .setConstraints(Constraints.NONE)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                ).build().also { workRequest ->
                    enqueueUniqueWork(
                        ConsumerSyncWorker::class.java.simpleName,
                        workRequest
                    )

                    requireContext().workInfoLiveData(workRequest.id).observe(
                        viewLifecycleOwner,
                        WorkInfoObserver(this@SignUpFragment)
                    )
                }
        }
    }

    /**
     * The error dialog is stored in loadingDialog, so a later showLoading, hideLoading or
     * onDestroyView dismisses it as well.
     */
    fun showErrorDialog(
        message: String,
        buttonText: String,
        secondaryText: String,
        onButtonClick: (MaterialDialog) -> Unit
    ) {
        hideLoading()
        loadingDialog = requireContext().showAlertDialog(
            title = getString(R.string.alert_error),
            message = message,
            buttonText = buttonText,
            secondaryText = secondaryText,
            buttonClick = onButtonClick
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, and any consent intent is handed to smsRetrievalLauncher.
        startSmsUserConsent(requireView(), requireActivity(), smsReceiver) { intent ->
            smsRetrievalLauncher.launch(intent)
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with onStart; unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not currently registered.
        activity?.unregisterReceiver(smsReceiver)
    }
}
