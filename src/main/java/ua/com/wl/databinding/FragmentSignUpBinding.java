/*
 * Looks up the sign-up layout's views by id, so a field whose id is missing from the layout stays
 * null.
 */
package ua.com.wl.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import ua.com.wl.bigfamily.R;
import ua.com.wl.common.databinding.ResendCodeBinding;

/** Binds the sign-up screen and gives the dropdown the country items; the resend option binds through ResendCodeBinding. */
public class FragmentSignUpBinding extends ResendCodeBinding {
    public final EditText codeField;
    public final EditText nameField;
    public final Button continueButton;
    public final AutoCompleteTextView countryDropdown;
    public final CheckBox termsCheckBox;
    public final Button backButton;

    public FragmentSignUpBinding(DataBindingComponent bindingComponent, View view) {
        // The resend views are looked up inside the superclass call, since Java requires it to run
        // before the fields are set.
        super(bindingComponent, view, view.findViewById(R.id.resend_code_button), view.findViewById(R.id.resend_timer_text_view));
        codeField = view.findViewById(R.id.code_field);
        nameField = view.findViewById(R.id.name_field);
        continueButton = view.findViewById(R.id.continue_button);
        countryDropdown = view.findViewById(R.id.country_dropdown);
        termsCheckBox = view.findViewById(R.id.terms_check_box);
        backButton = view.findViewById(R.id.back_button);
        // Each country string becomes a row in the platform's one-line list item layout.
        countryDropdown.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1,
                view.getResources().getStringArray(R.array.sign_up_countries)));
        // Clears the root's plain tag and keeps this binding under the dataBinding tag, so the
        // view can be mapped back to it.
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which shows the countdown and hides the resend button while vm
        // is unset.
        invalidateAll();
    }
}
