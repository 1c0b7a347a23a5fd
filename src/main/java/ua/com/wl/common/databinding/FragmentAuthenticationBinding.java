package ua.com.wl.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM;

/** Binds the phone authentication screen; vm (variable 8) has no binding expressions. */
public class FragmentAuthenticationBinding extends ViewDataBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final EditText phoneEditText;
    public final MaterialButton continueButton;
    public final MaterialButton loginWithoutRegistrationButton;
    public AuthenticationFragmentVM vm;

    static {
        viewIdMap.put(R.id.phone_edit_text, 1);
        viewIdMap.put(R.id.continue_button, 2);
        viewIdMap.put(R.id.login_without_registration_button, 3);
    }

    public FragmentAuthenticationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private FragmentAuthenticationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.phoneEditText = (EditText) bindings[1];
        this.continueButton = (MaterialButton) bindings[2];
        this.loginWithoutRegistrationButton = (MaterialButton) bindings[3];
        ((View) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 != variableId) {
            return false;
        }
        this.vm = (AuthenticationFragmentVM) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
