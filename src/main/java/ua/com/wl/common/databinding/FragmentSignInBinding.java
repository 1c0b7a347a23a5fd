/*
 * Binds the sign-in layout: mapBindings fills six slots, slots 1 and 2 become the resend views
 * driven by ResendCodeBinding, and slots 3 to 5 become this class's fields.
 */
package ua.com.wl.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.bigfamily.R;

/** Binds the sign-in screen; the resend option binds through ResendCodeBinding. */
public class FragmentSignInBinding extends ResendCodeBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView toolbarBackImageView;
    public final EditText codeField;
    public final MaterialButton submitCodeButton;

    static {
        // Slots 1 and 2 are not mapped by id here.
        viewIdMap.put(R.id.toolbar_back_image_view, 3);
        viewIdMap.put(R.id.code_field, 4);
        viewIdMap.put(R.id.submit_code_button, 5);
    }

    public FragmentSignInBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private FragmentSignInBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[1], (TextView) bindings[2]);
        // Clears the plain tags of the resend views before ResendCodeBinding starts driving them.
        this.resendCodeButton.setTag(null);
        this.resendTimerTextView.setTag(null);
        this.toolbarBackImageView = (ImageView) bindings[3];
        this.codeField = (EditText) bindings[4];
        this.submitCodeButton = (MaterialButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag, so the view can be mapped back to it.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings, which runs with no vm
        // until setVariable supplies one.
        invalidateAll();
    }
}
