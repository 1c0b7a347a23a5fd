/*
 * Holds the view references of a screen binding as final public fields, set once from constructor
 * arguments, plus a view model that callers assign afterwards. A subclass finds the views and
 * passes them up in the constructor's order. This class neither looks views up nor binds any data
 * itself. The localFieldCount it forwards sizes the observed-field slots in ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.common.binding.StubBinding;
import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/** Base of the home screen binding: its view references and the view model, assigned after construction. */
public abstract class FragmentBindingBase extends ViewDataBinding {
    /**
     * Not final and not set in the constructor, so it stays null until someone assigns it; nothing
     * in this class reads it.
     */
    public HomeFragmentVM vm;
    public final MaterialCardView balanceLayout;
    public final MaterialButton bookButton;
    public final MaterialCardView bookingBlock;
    public final MaterialTextView bookingTextView;
    /**
     * Typed as plain View, so only View methods such as visibility are available without a cast.
     */
    public final View cartSpaceView;
    public final MaterialCardView consumerLayout;
    public final LinearLayoutCompat contentLayout;
    public final MaterialTextView shopDescriptionTextView;
    public final MaterialTextView shopTipTextView;
    public final MaterialTextView shopTitleTextView;
    /**
     * The news feed section has four references: its container, a more text, a RecyclerView and a
     * title text; the novelties fields below follow the same pattern.
     */
    public final LinearLayoutCompat newsFeedLayout;
    public final MaterialTextView newsFeedMoreTextView;
    public final RecyclerView newsFeedRecyclerView;
    public final MaterialTextView newsFeedTextView;
    public final LinearLayoutCompat noveltiesLayout;
    public final MaterialTextView noveltiesMoreTextView;
    public final RecyclerView noveltiesRecyclerView;
    public final MaterialTextView noveltiesTextView;
    /**
     * The promotion fields that follow are a more text, a RecyclerView and a title text.
     */
    public final LinearLayoutCompat noveltyOffersLayout;
    public final MaterialTextView promotionsMoreTextView;
    public final RecyclerView promotionsRecyclerView;
    public final MaterialTextView promotionsTextView;
    public final MaterialTextView rankTextView;
    public final MaterialTextView rankTitleTextView;
    public final ProgressWheel rankProgressWheel;
    public final NestedScrollView scrollView;
    public final AppCompatImageView shopsImageView;
    public final ConstraintLayout shopsLayout;
    /**
     * A nested binding, not a View; its root view is reached through its stubLayout field.
     */
    public final StubBinding emptyPageStub;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Many adjacent parameters share a type, for example the MaterialTextView ones, so arguments
     * passed out of order still compile but land in the wrong fields. Views are stored as given,
     * with no null check.
     */
    public FragmentBindingBase(Object bindingComponent, View view, int localFieldCount, MaterialCardView balanceLayout,
            MaterialButton bookButton, MaterialCardView bookingBlock, MaterialTextView bookingTextView, View cartSpaceView,
            MaterialCardView consumerLayout, LinearLayoutCompat contentLayout, MaterialTextView shopDescriptionTextView,
            MaterialTextView shopTipTextView, MaterialTextView shopTitleTextView, LinearLayoutCompat newsFeedLayout,
            MaterialTextView newsFeedMoreTextView, RecyclerView newsFeedRecyclerView, MaterialTextView newsFeedTextView,
            LinearLayoutCompat noveltiesLayout, MaterialTextView noveltiesMoreTextView, RecyclerView noveltiesRecyclerView,
            MaterialTextView noveltiesTextView, LinearLayoutCompat noveltyOffersLayout, MaterialTextView promotionsMoreTextView,
            RecyclerView promotionsRecyclerView, MaterialTextView promotionsTextView, MaterialTextView rankTextView,
            MaterialTextView rankTitleTextView, ProgressWheel rankProgressWheel, NestedScrollView scrollView,
            AppCompatImageView shopsImageView, ConstraintLayout shopsLayout, StubBinding emptyPageStub,
            SwipeRefreshLayout swipeRefreshLayout) {
        // Must run first in Java; ViewDataBinding keeps the root view and prepares localFieldCount
        // slots for observed fields.
        super(bindingComponent, view, localFieldCount);
        // Each assignment copies one argument to the field of the same name; every final field
        // must be set here or the class does not compile.
        this.balanceLayout = balanceLayout;
        this.bookButton = bookButton;
        this.bookingBlock = bookingBlock;
        this.bookingTextView = bookingTextView;
        this.cartSpaceView = cartSpaceView;
        this.consumerLayout = consumerLayout;
        this.contentLayout = contentLayout;
        this.shopDescriptionTextView = shopDescriptionTextView;
        this.shopTipTextView = shopTipTextView;
        this.shopTitleTextView = shopTitleTextView;
        this.newsFeedLayout = newsFeedLayout;
        this.newsFeedMoreTextView = newsFeedMoreTextView;
        this.newsFeedRecyclerView = newsFeedRecyclerView;
        this.newsFeedTextView = newsFeedTextView;
        this.noveltiesLayout = noveltiesLayout;
        this.noveltiesMoreTextView = noveltiesMoreTextView;
        this.noveltiesRecyclerView = noveltiesRecyclerView;
        this.noveltiesTextView = noveltiesTextView;
        this.noveltyOffersLayout = noveltyOffersLayout;
        this.promotionsMoreTextView = promotionsMoreTextView;
        this.promotionsRecyclerView = promotionsRecyclerView;
        this.promotionsTextView = promotionsTextView;
        this.rankTextView = rankTextView;
        this.rankTitleTextView = rankTitleTextView;
        this.rankProgressWheel = rankProgressWheel;
        this.scrollView = scrollView;
        this.shopsImageView = shopsImageView;
        this.shopsLayout = shopsLayout;
        this.emptyPageStub = emptyPageStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
