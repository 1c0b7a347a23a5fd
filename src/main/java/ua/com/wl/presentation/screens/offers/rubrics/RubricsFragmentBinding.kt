/*
 * Resolves each rubrics view by id from the inflated root once, when the binding is constructed.
 * The properties are non-null Kotlin types, so an id missing from the layout fails at
 * construction, not at first use.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import ua.com.wl.base.ui.fragment.ViewsBinding
import ua.com.wl.bigfamily.R

/** The views of fragment_rubrics; RubricsFragment binds them to its view model. */
class RubricsFragmentBinding(component: DataBindingComponent?, root: View) : ViewsBinding(component, root) {
    val cartCounterText: TextView = root.findViewById(R.id.rubrics_cart_counter)
    val loadingView: View = root.findViewById(R.id.rubrics_loading)
    val emptyText: TextView = root.findViewById(R.id.rubrics_empty)
    val errorText: TextView = root.findViewById(R.id.rubrics_error)
    val rubricsList: LinearLayout = root.findViewById(R.id.rubrics_list)
}
