package app.shared.core.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;

/** The news feed's views; the view model (variable id 8) has no binding expressions here. */
public class FragmentNewsFeedBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public NewsFeedFragmentVM vm;

    public FragmentNewsFeedBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        swipeRefreshLayout = (SwipeRefreshLayout) view;
        recyclerView = view.findViewById(R.id.recycler_view);
        setRootTag(view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        vm = (NewsFeedFragmentVM) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
