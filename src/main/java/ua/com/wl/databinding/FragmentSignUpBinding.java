package ua.com.wl.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

/**
 * Binds the sign-up screen to SignUpFragmentVM: the resend button shows while vm._resendVisible
 * holds, the countdown text otherwise; the dropdown gets the country items. Dirty bits 0x1 and 0x2
 * follow local fields 0 (resend visible) and 1 (timer text), 0x4 the vm, 0x8 a full invalidation.
 */
public class FragmentSignUpBinding extends ViewDataBinding {
    private long dirtyFlags = -1L;
    public final EditText passwordField;
    public final EditText smsCodeField;
    public final Button continueButton;
    public final AutoCompleteTextView countryDropdown;
    public final CheckBox termsCheckBox;
    public final Button resendCodeButton;
    public final TextView resendTimerTextView;
    public final Button backButton;
    public SignUpFragmentVM vm;

    public FragmentSignUpBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        passwordField = view.findViewById(R.id.password_field);
        smsCodeField = view.findViewById(R.id.sms_code_field);
        continueButton = view.findViewById(R.id.continue_button);
        countryDropdown = view.findViewById(R.id.country_dropdown);
        termsCheckBox = view.findViewById(R.id.terms_check_box);
        resendCodeButton = view.findViewById(R.id.resend_code_button);
        resendTimerTextView = view.findViewById(R.id.resend_timer_text_view);
        backButton = view.findViewById(R.id.back_button);
        countryDropdown.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1,
                view.getResources().getStringArray(R.array.sign_up_countries)));
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 != variableId) {
            return false;
        }
        this.vm = (SignUpFragmentVM) variable;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        SignUpFragmentVM vm = this.vm;
        MutableLiveData<Boolean> resendVisible = vm != null ? vm._resendVisible : null;
        MutableLiveData<String> timerText = vm != null ? vm._resendTimerText : null;
        updateLiveDataRegistration(0, resendVisible);
        updateLiveDataRegistration(1, timerText);
        boolean visible = resendVisible != null && Boolean.TRUE.equals(resendVisible.getValue());
        this.resendCodeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.resendTimerTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.resendTimerTextView.setText(timerText != null ? timerText.getValue() : null);
    }
}
