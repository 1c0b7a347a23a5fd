/*
 * Phone-entry screen: each edit stores the typed number in the view model, the continue button
 * runs authenticate, and the demo button starts demo mode, then opens MainActivity and finishes
 * this activity. The view model comes from the factory AppGraph.inject assigns, so injection must
 * happen before createViewModel runs. The view model's state is passed to an
 * AuthenticationObserver bound to this fragment.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.authentication.AuthenticationFragmentVMFactory
import app.auth.authentication.AuthenticationObserver
import app.auth.authentication.AuthenticationState
import com.afollestad.materialdialogs.MaterialDialog
import ua.com.wl.base.ui.fragment.BaseFragment
import ua.com.wl.bigfamily.R
import ua.com.wl.common.databinding.FragmentAuthenticationBinding
import ua.com.wl.di.injection.Injectable
import ua.com.wl.extensions.clicks
import ua.com.wl.presentation.screens.main.MainActivity

/** The launcher's first screen: the phone number, then sign-in or sign-up; or the demo entry. */
@Injectable
class AuthenticationFragment : BaseFragment<FragmentAuthenticationBinding, AuthenticationFragmentVM>() {

    /**
     * Set by AppGraph.inject; read only inside the initializer, which ViewModelProvider calls when
     * it holds no stored instance, so a recreated view reuses the old view model.
     */
    lateinit var factory: AuthenticationFragmentVMFactory

    @JvmField
    var dialog: MaterialDialog? = null

    override fun getLayoutId() = R.layout.fragment_authentication

    override fun getViewModelId() = 8

    override fun createViewModel(state: Bundle?, binding: FragmentAuthenticationBinding) = ViewModelProvider(
        this,
        viewModelFactory { initializer { factory.get() as AuthenticationFragmentVM } }
    )[AuthenticationFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model no listener or observer is attached.
        val vm = viewModel ?: return
        binding?.phoneEditText?.doAfterTextChanged { vm.phoneNumber.value = AuthenticationState.PhoneNumberState(it.toString()) }
        // Without disableOnClick, each tap calls authenticate again even while a check is running.
        binding?.continueButton?.clicks(scope = lifecycleScope) { vm.authenticate() }
        binding?.loginWithoutRegistrationButton?.clicks(scope = lifecycleScope) {
            // Demo mode is started before MainActivity opens; finishing the activity keeps the
            // auth screens off the back stack.
            vm.loginWithoutRegistration()
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        vm.state.observe(viewLifecycleOwner, AuthenticationObserver(this))
    }

    fun dismissDialog() {
        // The reference is cleared so a second call does nothing and the dialog is not held.
        dialog?.dismiss()
        dialog = null
    }
}
