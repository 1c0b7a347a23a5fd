/*
 * Binds an included page with no variables and no observed fields; the dirty flag is the only
 * state it tracks.
 */
package app.common.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of an included stub page; its root is the stub layout. */
public class StubBinding extends ViewDataBinding {
    public final View stubLayout;
    private boolean dirty = true;

    public StubBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.stubLayout = view;
        // Any tag already on the view is cleared before setRootTag runs.
        view.setTag(null);
        setRootTag(view);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no views or values to update.
        dirty = false;
    }
}
