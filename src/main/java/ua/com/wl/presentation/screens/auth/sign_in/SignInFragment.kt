/*
 * Runs an SMS-code sign-in screen. It builds its view model from navigation arguments, then feeds
 * codes into the view model's smsCodeState, whether typed into the code field or captured through
 * the SMS consent flow. The resend and submit buttons disable on click and re-enable when the
 * view-model call completes or the network check fails. Observers from app.auth.signin are built
 * with the fragment itself. One progressDialog field holds whichever wait or error dialog is
 * current, so each new dialog dismisses the previous one first. The companion can enqueue a unique
 * sync work request and open MainActivity, carrying over the incoming intent's extras and data
 * string.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.auth.signin.AutoSubmitObserver
import app.auth.signin.FocusCodeObserver
import app.auth.signin.SignInFragmentArgs
import app.auth.signin.SignInState
import app.auth.signin.SignInStateObserver
import app.auth.signin.WorkInfoObserver
import com.afollestad.materialdialogs.MaterialDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.common.databinding.FragmentSignInBinding
import ua.com.wl.common.hideKeyboard
import ua.com.wl.common.parseSmsCode
import ua.com.wl.common.showAlertDialog
import ua.com.wl.common.showProgressDialog
import ua.com.wl.common.showToast
import ua.com.wl.common.startSmsUserConsent
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.di.injection.Injectable
import ua.com.wl.di.injection.factory.ViewModelFactories
import ua.com.wl.extensions.appContext
import ua.com.wl.extensions.clicks
import ua.com.wl.extensions.enqueueUniqueWork
import ua.com.wl.extensions.isNetworkAvailable
import ua.com.wl.extensions.setClickEnabled
import ua.com.wl.extensions.textChanges
import ua.com.wl.extensions.workInfoLiveData
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.services.sms.SmsBroadcastReceiver

@Injectable
class SignInFragment : BaseFragment<FragmentSignInBinding, SignInFragmentVM>() {

    /**
     * Holds either the wait dialog or the error dialog, so dismissWaitDialog closes whichever one
     * is showing.
     */
    private var progressDialog: MaterialDialog? = null
    /**
     * Handed to startSmsUserConsent in onStart and unregistered from the activity in onStop, so
     * the two calls pair up for each visible period.
     */
    private var smsReceiver = SmsBroadcastReceiver()
    private val args by navArgs<SignInFragmentArgs>()
    /**
     * Must be assigned before createViewModel runs, otherwise reading this lateinit property
     * throws.
     */
    lateinit var viewModelFactories: ViewModelFactories
    /**
     * Each showToast call receives the current toast and its result replaces it, so onDestroyView
     * can cancel the most recent one.
     */
    @JvmField
    var toast: Toast? = null

    /**
     * Registered as a property initializer because an activity-result launcher has to be
     * registered before the fragment is started.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is read; parseSmsCode gets the message extra, possibly null,
            // and its callback writes the code to the same smsCodeState that typing in the code
            // field updates.
            parseSmsCode(it.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")) { sms ->
                viewModel?.smsCodeState?.value = SignInState.SmsCodeState(sms)
            }
        }
    }

    override fun createViewModel(state: Bundle?, binding: FragmentSignInBinding) = ViewModelProvider(
        this,
        viewModelFactories.create(Bundle().apply {
            // Navigation arguments reach the view-model factory under the keys "auth_way" and
            // "phone_number".
            putString("auth_way", args.authWay)
            putString("phone_number", args.phoneNumber)
        })
    ).get(SignInFragmentVM::class.java)

    override fun getLayoutId() = R.layout.fragment_sign_in

    override fun getViewModelId() = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the launching intent's data string, which is null when there is no activity or no
        // data.
        viewModel?.deepLink?.value = activity?.intent?.dataString

        viewModel?.smsCode?.observe(viewLifecycleOwner, FocusCodeObserver(this))

        lifecycleScope.launch {
            // Each emitted text becomes a new SmsCodeState; the collection runs in the fragment's
            // lifecycleScope, not the view's.
            binding?.codeField?.textChanges(500L, false)
                ?.collect {
                    viewModel?.smsCodeState?.value = SignInState.SmsCodeState(it)
                }
        }

        // Local helper shared by both buttons and the auto-submit observer, reusing the toast
        // field so only one toast is tracked.
        fun showNetworkConnectionErrorToast() {
            toast = showToast(toast, requireContext(), getString(R.string.alert_network_connection_error))
        }

        // The button is disabled on click and re-enabled either in invokeOnCompletion, which fires
        // after sendCode(true) finishes, fails or is cancelled, or right away when no network is
        // available.
        binding?.resendCodeButton?.clicks(disableOnClick = true, scope = lifecycleScope) {
            when (appContext().isNetworkAvailable()) {
                true -> lifecycleScope
                    .launch { viewModel?.sendCode(true) }
                    .invokeOnCompletion {
                        binding?.resendCodeButton?.setClickEnabled(true)
                    }
                else -> {
                    showNetworkConnectionErrorToast()
                    binding?.resendCodeButton?.setClickEnabled(true)
                }
            }
        }

        // Same disable and re-enable pattern as the resend button, around submitCode.
        binding?.submitCodeButton?.clicks(disableOnClick = true, scope = lifecycleScope) {
            when (appContext().isNetworkAvailable()) {
                true -> lifecycleScope
                    .launch { viewModel?.submitCode() }
                    .invokeOnCompletion {
                        binding?.submitCodeButton?.setClickEnabled(true)
                    }
                else -> {
                    showNetworkConnectionErrorToast()
                    binding?.submitCodeButton?.setClickEnabled(true)
                }
            }
        }

        // A full code also submits, under the same network check as the submit button.
        viewModel?.smsCode?.observe(viewLifecycleOwner, AutoSubmitObserver(this, ::showNetworkConnectionErrorToast))

        binding?.toolbarBackImageView?.clicks(disableOnClick = true, scope = lifecycleScope) {
            findNavController().navigateUp()
        }

        // The flow is turned into LiveData on the view model's coroutine context and observed with
        // the view lifecycle, so the observer detaches when the view is destroyed.
        viewModel?.let { vm ->
            vm.signState.asLiveData(vm.viewModelScope.coroutineContext).observe(
                viewLifecycleOwner,
                SignInStateObserver(this)
            )
        }

        requireActivity().hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        startSmsUserConsent(requireView(), requireActivity(), smsReceiver) { intent ->
            activityResultLauncher.launch(intent, null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the consent start in onStart.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away so a network toast or a dialog does not outlive
        // the screen.
        toast?.cancel()
        dismissWaitDialog()
        super.onDestroyView()
    }

    /**
     * Same submit-and-re-enable path as the submit button, for callers outside the click handler.
     */
    fun submitCode() = lifecycleScope
        .launch { viewModel?.submitCode() }
        .invokeOnCompletion {
            binding?.submitCodeButton?.setClickEnabled(true)
        }

    fun dismissWaitDialog() {
        progressDialog?.dismiss()
    }

    fun showErrorDialog(message: String?, subtitle: String?, buttonText: String?, listener: ((MaterialDialog) -> Unit)?) {
        dismissWaitDialog()
        // Replaces any wait dialog, and the error dialog then lives in progressDialog until the
        // next dismiss.
        progressDialog = requireContext().showAlertDialog(
            title = getString(R.string.alert_error),
            message = message,
            subtitle = subtitle,
            buttonText = buttonText,
            buttonClick = listener
        )
    }

    companion object {

        @JvmStatic
        fun enqueueSyncWorker(fragment: SignInFragment) = fragment.requireContext().run {
            // The step name is used both as the "work_step" input value and as the request tag.
            val workStep = ConsumerSyncWorker.WorkStep.ALL
            val workRequest = OneTimeWorkRequest.Builder(ConsumerSyncWorker::class.java).apply {
                setInputData(workDataOf("work_step" to workStep.name))
                setConstraints(Constraints.NONE)
                // With linear backoff and a 10000 ms base, the delay grows by 10 s per attempt,
                // for example 30 s before the third retry.
                setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                addTag(workStep.name)
            }.build()
            // The unique-work name is the worker's simple class name.
            enqueueUniqueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)
            // Progress of this exact request is looked up by its id and observed only while the
            // fragment's view exists.
            fragment.requireContext().workInfoLiveData(workRequest.id).observe(
                fragment.viewLifecycleOwner,
                WorkInfoObserver(fragment)
            )
        }

        @JvmStatic
        fun openMainScreen(fragment: SignInFragment) = fragment.lifecycleScope.launch {
            // A null view model, null consumer, null token or empty token all make the check
            // false, so nothing happens.
            val consumer = fragment.viewModel?.loadConsumer()
            if (consumer?.token?.isNotEmpty() == true) {
                // Clears the current task's activities before starting MainActivity.
                fragment.activity?.finishAffinity()
                val extras = bundleOf().apply {
                    // Copies the incoming intent's extras and adds its data string under
                    // "data_string", so MainActivity receives what launched sign-in.
                    putAll(fragment.activity?.intent?.extras ?: bundleOf())
                    putString("data_string", fragment.activity?.intent?.dataString)
                }
                fragment.startActivity(
                    Intent(fragment.activity, MainActivity::class.java).apply { putExtras(extras) }
                )
            }
        }

        @JvmStatic
        fun showWaitDialog(fragment: SignInFragment) {
            // Dismisses any current dialog first so the new progress dialog is the only one kept
            // in progressDialog.
            fragment.dismissWaitDialog()
            fragment.progressDialog = showProgressDialog(
                fragment.requireContext(),
                message = fragment.getString(R.string.alert_wait)
            )
        }
    }
}
