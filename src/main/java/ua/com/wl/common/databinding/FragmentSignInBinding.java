package ua.com.wl.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM;

/**
 * Binds the sign-in screen to SignInFragmentVM: the resend button shows while vm._resendVisible
 * holds, the countdown text otherwise. Dirty bits 0x1 and 0x2 follow local fields 0 (resend
 * visible) and 1 (timer text), 0x4 the vm, 0x8 a full invalidation.
 */
public class FragmentSignInBinding extends ViewDataBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final ImageView toolbarBackImageView;
    public final EditText passwordField;
    public final MaterialButton submitCodeButton;
    public final MaterialButton resendCodeButton;
    public final TextView resendTimerTextView;
    public SignInFragmentVM vm;

    static {
        viewIdMap.put(R.id.toolbar_back_image_view, 3);
        viewIdMap.put(R.id.password_field, 4);
        viewIdMap.put(R.id.submit_code_button, 5);
    }

    public FragmentSignInBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private FragmentSignInBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2);
        this.resendCodeButton = (MaterialButton) bindings[1];
        this.resendCodeButton.setTag(null);
        this.resendTimerTextView = (TextView) bindings[2];
        this.resendTimerTextView.setTag(null);
        this.toolbarBackImageView = (ImageView) bindings[3];
        this.passwordField = (EditText) bindings[4];
        this.submitCodeButton = (MaterialButton) bindings[5];
        ((View) bindings[0]).setTag(null);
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
        this.vm = (SignInFragmentVM) variable;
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
        SignInFragmentVM vm = this.vm;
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
