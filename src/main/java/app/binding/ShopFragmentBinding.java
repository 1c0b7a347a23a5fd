/*
 * Abstract binding base for the shop screen. It stores the views a subclass hands in: a text view,
 * two lists, the content, details and list containers, an image, a scroll view and a
 * pull-to-refresh view. It also keeps a public vm slot for the subclass to read when it binds
 * values to those views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.shop.ShopFragmentVM;

public abstract class ShopFragmentBinding extends ViewDataBinding {
    public ShopFragmentVM vm;
    public final MaterialTextView textView;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat contentLayout;
    public final LinearLayoutCompat detailsLayout;
    public final AppCompatImageView imageView;
    public final NestedScrollView scrollView;
    public final LinearLayoutCompat listLayout;
    public final RecyclerView listRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each view is stored exactly as passed, in parameter order. localFieldCount goes to
     * ViewDataBinding, where it sets how many observable slots the subclass may register.
     */
    public ShopFragmentBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView textView, RecyclerView recyclerView, LinearLayoutCompat contentLayout, LinearLayoutCompat detailsLayout, AppCompatImageView imageView, NestedScrollView scrollView, LinearLayoutCompat listLayout, RecyclerView listRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.listLayout = listLayout;
        this.listRecyclerView = listRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
