/*
 * Small listeners connect the sign-up widgets to the fragment and its view model: the snackbar's
 * close action, the country dropdown's pick and dismiss, and the terms checkbox. Each reaches the
 * fragment's viewModel, binding or activity through safe calls, so a callback that arrives while
 * one of them is null does nothing.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import com.google.android.material.snackbar.Snackbar
import ua.com.wl.common.hideKeyboard

/** Closes the "code sent" snackbar. */
class SnackbarActionListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) = snackbar.dismiss()
}

/** Hands the picked country to the view model. */
class DropdownItemClickListener(private val fragment: SignUpFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The country is the toString of the adapter item at the picked position; continueSignUp
        // refuses to call the server while it is null.
        fragment.viewModel?.country = fragment.binding?.countryDropdown?.adapter?.getItem(position)?.toString()
    }
}

class DropdownDismissListener(private val fragment: SignUpFragment) : AutoCompleteTextView.OnDismissListener {
    override fun onDismiss() {
        // Hides the soft keyboard whenever the dropdown closes, with or without a pick.
        fragment.activity?.hideKeyboard()
    }
}

class TermsCheckedListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Mirrors the checkbox into termsAccepted, which continueSignUp checks before the request.
        fragment.viewModel?.termsAccepted = isChecked
    }
}
