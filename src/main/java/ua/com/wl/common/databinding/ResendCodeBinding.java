/*
 * Keeps a resend button and a countdown text in step with two LiveData fields of
 * BaseSignFragmentVM. setVariable and LiveData changes set dirty bits and request a rebind;
 * executeBindings then re-registers both LiveData and rewrites both views. LiveData changes arrive
 * only once the binding has a lifecycle owner.
 */
package ua.com.wl.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM;

/**
 * Binds the sign screens' resend option to BaseSignFragmentVM: the resend button shows while
 * vm.resendVisible holds, the countdown text otherwise. Dirty bits 0x1 and 0x2 follow local fields
 * 0 (resend visible) and 1 (timer text), 0x4 the vm, 0x8 a full invalidation.
 */
public abstract class ResendCodeBinding extends ViewDataBinding {
    /**
     * Starts with every bit set, so a new binding reports pending bindings until its first pass.
     */
    private long dirtyFlags = -1L;
    public final View resendCodeButton;
    public final TextView resendTimerTextView;
    public BaseSignFragmentVM vm;

    protected ResendCodeBinding(Object bindingComponent, View view, View resendCodeButton, TextView resendTimerTextView) {
        // The 2 reserves local field ids 0 and 1 for the two LiveData registrations.
        super(bindingComponent, view, 2);
        this.resendCodeButton = resendCodeButton;
        this.resendTimerTextView = resendTimerTextView;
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
            // Overwrites the flags with 8 instead of adding it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8, the vm, is accepted; any other id returns false and changes nothing.
        if (8 != variableId) {
            return false;
        }
        this.vm = (BaseSignFragmentVM) variable;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with fieldId 0; local ids 0 and 1 set bits 0x1 and 0x2, and
        // returning true asks for a rebind.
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
            // Cleared first, so a change arriving during the pass marks the binding dirty again.
            this.dirtyFlags = 0L;
        }
        BaseSignFragmentVM vm = this.vm;
        MutableLiveData<Boolean> resendVisible = vm != null ? vm.resendVisible : null;
        MutableLiveData<String> timerText = vm != null ? vm.resendTimerText : null;
        // Moves the observers to the current vm's LiveData; a null vm removes them.
        updateLiveDataRegistration(0, resendVisible);
        updateLiveDataRegistration(1, timerText);
        // Only a value of exactly TRUE shows the button; null or false shows the countdown
        // instead.
        boolean visible = resendVisible != null && Boolean.TRUE.equals(resendVisible.getValue());
        this.resendCodeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.resendTimerTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Every pass rewrites all three view properties, whichever dirty bits were set.
        this.resendTimerTextView.setText(timerText != null ? timerText.getValue() : null);
    }
}
