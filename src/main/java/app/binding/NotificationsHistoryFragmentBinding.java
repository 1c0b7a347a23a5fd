/*
 * Abstract binding base for the notifications history screen. It exposes the list and the
 * pull-to-refresh view as final fields, plus a public slot for the screen's view model, and leaves
 * the binding logic to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragmentVM;

public abstract class NotificationsHistoryFragmentBinding extends ViewDataBinding {
    public NotificationsHistoryFragmentVM vm;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public NotificationsHistoryFragmentBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
