/*
 * Binds the card screen's views to a CardFragmentVM, using one dirty flag to track whether a
 * rebind is pending. Setting the view model, a change in any observed LiveData, or invalidateAll
 * marks the flag. executeBindings then clears it, re-registers the four LiveData and copies their
 * current values into the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.common.data.remote.model.BusinessInfo;
import app.common.data.remote.model.consumer.profile.UserInfo;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.card.CardFragmentVM;

/** Binds the card screen to CardFragmentVM (variable id 8); local fields 0 to 3 are its LiveData. */
public class FragmentCardBinding extends ViewDataBinding {

    /**
     * Looks up the login block's views by id in the whole fragment view.
     */
    public static class AuthLayout {
        public final LinearLayout root;
        public final MaterialButton loginButton;

        AuthLayout(View view) {
            root = view.findViewById(R.id.auth_layout);
            loginButton = view.findViewById(R.id.login_button);
        }
    }

    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout cardLayout;
    public final TextView numberText;
    public final TextView qrCodeText;
    public final TextView phoneText;
    public final AuthLayout authLayout;
    private CardFragmentVM vm;
    /**
     * Starts true so the first executeBindings runs even before a view model is set.
     */
    private boolean dirty = true;

    public FragmentCardBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 4);
        // The layout root itself is cast, so it must be a SwipeRefreshLayout or construction
        // throws ClassCastException.
        refreshLayout = (SwipeRefreshLayout) view;
        cardLayout = view.findViewById(R.id.card_layout);
        numberText = view.findViewById(R.id.number_text);
        qrCodeText = view.findViewById(R.id.qr_code_text);
        phoneText = view.findViewById(R.id.phone_text);
        authLayout = new AuthLayout(view);
        setRootTag(view);
        invalidateAll();
    }

    public void setVm(CardFragmentVM vm) {
        this.vm = vm;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        // A value of another type throws ClassCastException here; null is allowed and binds the
        // empty state: card visible, texts null, refreshing off.
        setVm((CardFragmentVM) variable);
        return true;
    }

    /**
     * Returning true lets ViewDataBinding schedule the rebind; which field changed does not
     * matter, since every value is re-read.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a LiveData change during binding marks the flag again instead
        // of being lost.
        synchronized (this) {
            dirty = false;
        }
        CardFragmentVM vm = this.vm;
        LiveData<UserInfo> profile = vm != null ? vm.getProfile() : null;
        LiveData<String> qrCode = vm != null ? vm.getQrCode() : null;
        LiveData<BusinessInfo> phones = vm != null ? vm.getPhones() : null;
        LiveData<Boolean> refreshing = vm != null ? vm.isRefreshing() : null;
        // Slot ids 0 to 3 must stay below the 4 passed to super; re-registering drops the old
        // LiveData when the view model changes.
        updateLiveDataRegistration(0, profile);
        updateLiveDataRegistration(1, qrCode);
        updateLiveDataRegistration(2, phones);
        updateLiveDataRegistration(3, refreshing);
        UserInfo user = profile != null ? profile.getValue() : null;
        BusinessInfo business = phones != null ? phones.getValue() : null;
        boolean demo = vm != null && vm.isDemoUser();
        // The demo user sees the login block instead of the card.
        cardLayout.setVisibility(demo ? View.GONE : View.VISIBLE);
        authLayout.root.setVisibility(demo ? View.VISIBLE : View.GONE);
        // With number 42 the text comes from the card_number string formatted with 42; a missing
        // user or number clears the text.
        numberText.setText(user != null && user.number != null
                ? numberText.getResources().getString(R.string.card_number, user.number) : null);
        qrCodeText.setText(qrCode != null ? qrCode.getValue() : null);
        phoneText.setText(business != null ? business.phone : null);
        // safeUnbox turns a null value into false, so the spinner stops when refreshing has no
        // value yet.
        refreshLayout.setRefreshing(refreshing != null && ViewDataBinding.safeUnbox(refreshing.getValue()));
    }
}
