package ua.com.wl.base.ui.fragment

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** A binding that only holds a layout's views; its screen binds them to the view model itself. */
abstract class ViewsBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component as Any?, root, 0) {

    init { setRootTag(root) }

    override fun setVariable(variableId: Int, variable: Any?) = variableId == 8
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
