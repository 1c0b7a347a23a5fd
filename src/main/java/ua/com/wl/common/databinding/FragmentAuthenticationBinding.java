/*
 * Finds the authentication layout's three controls through ViewDataBinding.mapBindings and keeps
 * them as public fields, with no binding expressions.
 */
package ua.com.wl.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.base.ui.fragment.ViewsBinding;
import ua.com.wl.bigfamily.R;

/** The phone authentication screen's views; the view model (variable 8) has no binding expressions. */
public class FragmentAuthenticationBinding extends ViewsBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the public constructor
     * allocates 4 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final EditText phoneEditText;
    public final MaterialButton continueButton;
    public final MaterialButton loginWithoutRegistrationButton;

    static {
        viewIdMap.put(R.id.phone_edit_text, 1);
        viewIdMap.put(R.id.continue_button, 2);
        viewIdMap.put(R.id.login_without_registration_button, 3);
    }

    public FragmentAuthenticationBinding(DataBindingComponent bindingComponent, View view) {
        // Scans the view tree once and passes the filled array to the private constructor, which
        // reads slots 1 to 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private FragmentAuthenticationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        // Each cast throws ClassCastException if the view in that slot is not the declared type.
        this.phoneEditText = (EditText) bindings[1];
        this.continueButton = (MaterialButton) bindings[2];
        // Slot 0 is not in viewIdMap; once the fields are read, the plain tag of the view there is
        // cleared.
        this.loginWithoutRegistrationButton = (MaterialButton) bindings[3];
        ((View) bindings[0]).setTag(null);
    }
}
