/*
 * Holds the news feed layout's views without binding expressions; its ViewsBinding base accepts
 * the view model variable and does nothing on rebinds.
 */
package app.shared.core.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.base.ui.fragment.ViewsBinding;
import ua.com.wl.bigfamily.R;

/** The news feed's views; the view model (variable id 8) has no binding expressions here. */
public class FragmentNewsFeedBinding extends ViewsBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public FragmentNewsFeedBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
        // The layout's root must itself be the SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        swipeRefreshLayout = (SwipeRefreshLayout) view;
        // Null when the layout has no view with this id.
        recyclerView = view.findViewById(R.id.recycler_view);
    }
}
