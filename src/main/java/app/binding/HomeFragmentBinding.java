/*
 * Keeps the home screen's views in step with its view model. This covers the selected shop, the
 * consumer's name and balance, rank and progress, the loading and error state, and the setup of
 * the news feed, novelties and promotions lists. The view model arrives through setVm or
 * setVariable, and each LiveData it exposes is registered in a numbered slot. A change
 * notification ORs that slot's bit into dirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits, reads values only for the groups whose mask is hit, writes the
 * matching views and finally runs the included error and empty-page stubs. Every write to
 * dirtyFlags happens inside a block synchronized on this binding.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import shared.coroutines.CoroutineExtensions;

import app.common.binding.ErrorListStubBinding;
import app.common.binding.StubBinding;
import app.common.data.remote.model.consumer.balance.BalanceInfo;
import app.common.data.remote.model.consumer.profile.UserInfo;
import app.common.data.remote.model.shop.ShopInfo;
import ua.com.wl.presentation.screens.ResultState;
import app.presentation.ui.adapters.RecyclerBindingAdapters;
import app.presentation.ui.adapters.StateBindingAdapters;
import app.presentation.ui.adapters.TextBindingAdapters;
import app.presentation.ui.recycler.list.decoration.SpacingItemDecoration;
import app.presentation.ui.recycler.list.layout.RatioLayoutManager;
import app.presentation.ui.recycler.list.layout.SimpleLayoutManager;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

public class HomeFragmentBinding extends FragmentBindingBase {
    // the error and empty page stubs are included into the layout at index 10
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(37);
    /**
     * Maps ids of views that have no binding expressions to array indexes 18 to 36, so mapBindings
     * can place them for the base constructor.
     */
    public static final SparseIntArray viewIdMap;
    // one bit per observed field or binding expression that has to be re-evaluated
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat placeholderLayout;
    public final FrameLayout stubContainer;
    public final ErrorListStubBinding errorStub;
    public final ProgressBar progressBar;
    public final MaterialTextView nameTextView;
    public final ConstraintLayout consumerInfoLayout;
    public final MaterialTextView balanceTextView;

    static {
        includes.setIncludes(10, new String[]{"layout_stub_error_list", "layout_stub_empty_page"}, new int[]{16, 17},
                new int[]{R.layout.layout_stub_error_list, R.layout.layout_stub_empty_page});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scroll_view, 18);
        viewIdMap.put(R.id.consumer_layout, 19);
        viewIdMap.put(R.id.rank_title_text_view, 20);
        viewIdMap.put(R.id.balance_layout, 21);
        viewIdMap.put(R.id.shops_layout, 22);
        viewIdMap.put(R.id.shops_image_view, 23);
        viewIdMap.put(R.id.news_feed_layout, 24);
        viewIdMap.put(R.id.news_feed_text_view, 25);
        viewIdMap.put(R.id.news_feed_more_text_view, 26);
        viewIdMap.put(R.id.novelties_layout, 27);
        viewIdMap.put(R.id.novelties_text_view, 28);
        viewIdMap.put(R.id.novelties_more_text_view, 29);
        viewIdMap.put(R.id.novelty_offers_layout, 30);
        viewIdMap.put(R.id.promotions_text_view, 31);
        viewIdMap.put(R.id.promotions_more_text_view, 32);
        viewIdMap.put(R.id.booking_block, 33);
        viewIdMap.put(R.id.booking_text_view, 34);
        viewIdMap.put(R.id.book_button, 35);
        viewIdMap.put(R.id.cart_space_view, 36);
    }

    /**
     * Walks the inflated view tree once, collecting views by tag, include and viewIdMap into an
     * array indexed as in the constructor below.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 37, includes, viewIdMap));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observed slots, 0 to 6, that onFieldChange dispatches on; the
        // remaining arguments hand the base class its views by array index.
        super(bindingComponent, view, 7, (MaterialCardView) bindings[21], (MaterialButton) bindings[35],
                (MaterialCardView) bindings[33], (MaterialTextView) bindings[34], (View) bindings[36],
                (MaterialCardView) bindings[19], (LinearLayoutCompat) bindings[12], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[9], (LinearLayoutCompat) bindings[24],
                (MaterialTextView) bindings[26], (RecyclerView) bindings[13], (MaterialTextView) bindings[25],
                (LinearLayoutCompat) bindings[27], (MaterialTextView) bindings[29], (RecyclerView) bindings[14],
                (MaterialTextView) bindings[28], (LinearLayoutCompat) bindings[30], (MaterialTextView) bindings[32],
                (RecyclerView) bindings[15], (MaterialTextView) bindings[31], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[20], (ProgressWheel) bindings[4], (NestedScrollView) bindings[18],
                (AppCompatImageView) bindings[23], (ConstraintLayout) bindings[22], (StubBinding) bindings[17],
                (SwipeRefreshLayout) bindings[0]);
        // Clearing the binding tags left by the layout keeps the views from being mistaken for
        // unbound layout roots later.
        this.contentLayout.setTag(null);
        this.shopTitleTextView.setTag(null);
        this.shopTipTextView.setTag(null);
        this.shopDescriptionTextView.setTag(null);
        this.placeholderLayout = (LinearLayoutCompat) bindings[1];
        this.placeholderLayout.setTag(null);
        this.stubContainer = (FrameLayout) bindings[10];
        this.stubContainer.setTag(null);
        this.errorStub = (ErrorListStubBinding) bindings[16];
        // Registers the error stub as a child binding so it is rebound and cleaned up together
        // with this one.
        setContainedBinding(this.errorStub);
        this.progressBar = (ProgressBar) bindings[11];
        this.progressBar.setTag(null);
        this.nameTextView = (MaterialTextView) bindings[2];
        this.nameTextView.setTag(null);
        this.consumerInfoLayout = (ConstraintLayout) bindings[3];
        this.consumerInfoLayout.setTag(null);
        this.balanceTextView = (MaterialTextView) bindings[6];
        this.balanceTextView.setTag(null);
        this.newsFeedRecyclerView.setTag(null);
        this.noveltiesRecyclerView.setTag(null);
        this.promotionsRecyclerView.setTag(null);
        this.rankTextView.setTag(null);
        this.rankProgressWheel.setTag(null);
        setContainedBinding(this.emptyPageStub);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind; without it no view would receive a value until some field
        // changed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own pending bits are checked under the lock; the stubs are asked next, because either
        // may hold work of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.errorStub.hasPendingBindings()) {
            return true;
        }
        if (this.emptyPageStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only a notification with field id 0 is acted on, and it marks slot 0 (the selected shop),
     * which feeds mask 0xc1. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeSelectedShop(int fieldId, LiveData<ShopInfo> liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Value 2 feeds mask 0xc2: content, error stub, progress bar and refresh state.
     */
    private boolean onChangeState(int fieldId, LiveData<ResultState> liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Value 4 lies outside every mask in executeBindings, so it only triggers a pass that re-runs
     * the stubs.
     */
    private boolean onChangeEmptyPageStub(int fieldId, StubBinding stubBinding) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Value 8 feeds both 0xe8 (placeholder, consumer info, rank) and 0xc8 (progress wheel text).
     */
    private boolean onChangeBalanceInfo(int fieldId, LiveData<BalanceInfo> liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Value 0x10 feeds mask 0xd0: name and balance text.
     */
    private boolean onChangeUserInfo(int fieldId, LiveData<UserInfo> liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Value 0x20 feeds 0xe8 but not 0xc8, so a demo-flag change leaves the progress wheel text
     * alone.
     */
    private boolean onChangeIsDemoUser(int fieldId, MutableLiveData<Boolean> liveData) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Value 0x40 is part of every mask except the 0x80 one-time setup, so a new view model
     * refreshes all data-driven views.
     */
    private boolean onChangeVm(int fieldId, HomeFragmentVM homeFragmentVM) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to the stubs lets their LiveData observation follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.errorStub.setLifecycleOwner(lifecycleOwner);
        this.emptyPageStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeSelectedShop(fieldId, (LiveData) object);
        }
        if (localFieldId == 1) {
            return onChangeState(fieldId, (LiveData) object);
        }
        if (localFieldId == 2) {
            return onChangeEmptyPageStub(fieldId, (StubBinding) object);
        }
        if (localFieldId == 3) {
            return onChangeBalanceInfo(fieldId, (LiveData) object);
        }
        if (localFieldId == 4) {
            return onChangeUserInfo(fieldId, (LiveData) object);
        }
        if (localFieldId == 5) {
            return onChangeIsDemoUser(fieldId, (MutableLiveData) object);
        }
        if (localFieldId != 6) {
            return false;
        }
        return onChangeVm(fieldId, (HomeFragmentVM) object);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x80 is included in every mask and so alone
            // forces a full recompute plus the list setup.
            this.dirtyFlags = 128L;
        }
        this.errorStub.invalidateAll();
        this.emptyPageStub.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 8 is the only variable this layout accepts; any other id returns false.
        if (8 != variableId) {
            return false;
        }
        setVm((HomeFragmentVM) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeFragmentVM homeFragmentVM = this.vm;
        int hiddenVisibility = View.GONE;
        float progressValue = 0.0F;
        int showConsumerInfo = 1;
        String shopDescription;
        String shopName;
        ResultState resultState;
        int errorStubVisibility;
        BalanceInfo balanceInfo;
        int balanceMissing;
        int balancePresent;
        boolean notDemo;
        float balanceProgress;
        String progressText;
        String consumerName;
        String balanceText;
        boolean isDemo;
        int shopDescriptionVisibility;
        // 0xfb is every low bit except value 4, so a change only to the empty-page stub skips all
        // value reads.
        if ((0xfbL & dirtyFlags) != 0L) {
            // For example, if only the balance changed (8), shopFlags is 0 and the shop texts are
            // neither read nor written.
            long shopFlags = dirtyFlags & 0xc1L;
            if (shopFlags != 0L) {
                LiveData<ShopInfo> selectedShop;
                if (homeFragmentVM != null) {
                    selectedShop = homeFragmentVM.selectedShop;
                } else {
                    selectedShop = null;
                }
                // Re-registering with the current LiveData moves observation to it if the view
                // model changed; a null removes the observation.
                updateLiveDataRegistration(0, selectedShop);
                ShopInfo shopInfo;
                if (selectedShop != null) {
                    shopInfo = selectedShop.getValue();
                } else {
                    shopInfo = null;
                }
                if (shopInfo != null) {
                    shopDescription = shopInfo.description;
                    shopName = shopInfo.name;
                } else {
                    shopName = null;
                    shopDescription = null;
                }
                // Null and "" both count as no description, which gives the description view
                // visibility GONE.
                boolean hasDescription = !TextUtils.isEmpty(shopDescription);
                // The extra high bits record which branch was taken in the local copy of the
                // flags.
                if (shopFlags != 0L) {
                    dirtyFlags |= hasDescription ? 8388608L : 4194304L;
                }
                // A visibility of 0 is View.VISIBLE.
                if (!hasDescription) {
                    shopDescriptionVisibility = View.GONE;
                } else {
                    shopDescriptionVisibility = 0;
                }
            } else {
                shopName = null;
                shopDescription = null;
                // These defaults are never applied, because the view writes at the 0xc1 check use
                // the same bits that skipped this branch.
                shopDescriptionVisibility = 0;
            }
            long stateFlags = dirtyFlags & 0xc2L;
            if (stateFlags != 0L) {
                LiveData stateData;
                if (homeFragmentVM != null) {
                    // A LiveData is built from the view model's state flow, tied to the view
                    // model's coroutine context, and registered in slot 1 so that its emissions
                    // set bit value 2.
                    stateData = FlowLiveDataConversions.asLiveData(homeFragmentVM.state,
                            CoroutineExtensions.getViewModelContext(homeFragmentVM));
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(1, stateData);
                if (stateData != null) {
                    // Before the first emission getValue returns null, which counts as not an
                    // error and so hides the error stub.
                    resultState = (ResultState) stateData.getValue();
                } else {
                    resultState = null;
                }
                boolean isError;
                if (resultState != null) {
                    isError = resultState.isError;
                } else {
                    isError = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= isError ? 131072L : 65536L;
                }
                if (!isError) {
                    errorStubVisibility = View.GONE;
                } else {
                    errorStubVisibility = 0;
                }
            } else {
                resultState = null;
                errorStubVisibility = 0;
            }
            // Balance and demo flag are read together, because placeholder, consumer info and rank
            // all depend on both.
            long balanceFlags = dirtyFlags & 0xe8L;
            if (balanceFlags != 0L) {
                LiveData<BalanceInfo> balanceData;
                LiveData isDemoData;
                if (homeFragmentVM != null) {
                    balanceData = homeFragmentVM.balanceInfo;
                    isDemoData = homeFragmentVM.isDemoUser;
                } else {
                    balanceData = null;
                    isDemoData = null;
                }
                updateLiveDataRegistration(3, balanceData);
                updateLiveDataRegistration(5, isDemoData);
                if (balanceData != null) {
                    balanceInfo = balanceData.getValue();
                } else {
                    balanceInfo = null;
                }
                Boolean isDemoValue = isDemoData != null ? (Boolean) isDemoData.getValue() : null;
                if (balanceInfo == null) {
                    balanceMissing = 1;
                } else {
                    balanceMissing = 0;
                }
                if (balanceInfo != null) {
                    balancePresent = 1;
                } else {
                    balancePresent = 0;
                }
                // A null demo value unboxes to false, so a missing flag is treated as a regular
                // user.
                isDemo = ViewDataBinding.safeUnbox(isDemoValue);
                if (balanceFlags != 0L) {
                    dirtyFlags |= balanceMissing != 0 ? 8192L : 4096L;
                }
                // 0x100 (balance absent) and 0x200 (balance present) are local markers read again
                // when computing demoWithoutBalance.
                if ((dirtyFlags & 0xe8L) != 0L) {
                    if (balancePresent != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                notDemo = !isDemo;
                // 0x800 and 0x80000 mark a regular user and gate the rank title and progress reads
                // below; 0x400 and 0x40000 mark a demo user.
                if ((dirtyFlags & 0xe8L) != 0L) {
                    if (notDemo) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x40000L;
                    }
                }
                // 0xc8 omits the demo bit, so the wheel text is recomputed only for balance, view
                // model or full invalidation. A missing balance formats 0.0.
                if ((dirtyFlags & 0xc8L) != 0L) {
                    if (balanceInfo != null) {
                        balanceProgress = balanceInfo.getProgress();
                    } else {
                        balanceProgress = 0.0F;
                    }
                    progressText = this.rankProgressWheel.getResources()
                            .getString(R.string.format_double_non_decimals, Float.valueOf(balanceProgress));
                } else {
                    progressText = null;
                    balanceProgress = 0.0F;
                }
            } else {
                balanceInfo = null;
                isDemo = false;
                balanceMissing = 0;
                notDemo = false;
                balancePresent = 0;
                progressText = null;
                balanceProgress = 0.0F;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<UserInfo> userInfoData;
                if (homeFragmentVM != null) {
                    userInfoData = homeFragmentVM.userInfo;
                } else {
                    userInfoData = null;
                }
                updateLiveDataRegistration(4, userInfoData);
                UserInfo userInfo;
                if (userInfoData != null) {
                    userInfo = userInfoData.getValue();
                } else {
                    userInfo = null;
                }
                Long balance;
                if (userInfo != null) {
                    balance = userInfo.balance;
                    consumerName = userInfo.name;
                } else {
                    consumerName = null;
                    balance = null;
                }
                // A missing user or balance shows "0"; a balance of 1500 shows "1500".
                balanceText = Long.toString(balance == null ? 0L : balance.longValue());
            } else {
                consumerName = null;
                balanceText = null;
            }
        } else {
            // Only the empty-page stub bit was set, so every local gets a default that none of the
            // view writes below will use.
            consumerName = null;
            progressText = null;
            balanceText = null;
            shopName = null;
            shopDescription = null;
            resultState = null;
            balanceInfo = null;
            errorStubVisibility = 0;
            shopDescriptionVisibility = 0;
            balanceMissing = 0;
            isDemo = false;
            notDemo = false;
            balancePresent = 0;
            balanceProgress = 0.0F;
        }
        long placeholderFlags = dirtyFlags & 0xe8L;
        int placeholderVisibility;
        // The placeholder is shown only when there is no balance and the user is not a demo user.
        // With no balance and isDemo false, showPlaceholder is true and the layout becomes
        // visible.
        if (placeholderFlags != 0L) {
            boolean showPlaceholder;
            if (balanceMissing != 0) {
                showPlaceholder = notDemo;
            } else {
                showPlaceholder = false;
            }
            if (placeholderFlags != 0L) {
                dirtyFlags |= showPlaceholder ? 32768L : 16384L;
            }
            if (!showPlaceholder) {
                placeholderVisibility = View.GONE;
            } else {
                placeholderVisibility = 0;
            }
        } else {
            placeholderVisibility = 0;
        }
        // This is 1 only when the balance is absent and the user is a demo user.
        int demoWithoutBalance = (dirtyFlags & 0x100L) != 0L && isDemo ? 1 : 0;
        // The rank title comes from the balance only for a regular user with a balance; otherwise
        // it stays null.
        String rankTitle = (dirtyFlags & 0x800L) != 0L && balanceInfo != null ? balanceInfo.title : null;
        // The progress is re-read for a regular user, because the earlier read was skipped when
        // only the demo flag changed.
        if ((dirtyFlags & 0x80000L) != 0L && balanceInfo != null) {
            balanceProgress = balanceInfo.getProgress();
        }
        long consumerFlags = dirtyFlags & 0xe8L;
        int consumerInfoVisibility;
        String rankText;
        if (consumerFlags != 0L) {
            // showConsumerInfo starts at 1, so consumer info shows whenever a balance exists.
            // Without one it shows only for a demo user: no balance and isDemo true gives 1, while
            // no balance and isDemo false gives 0 (GONE).
            if (balancePresent == 0) {
                showConsumerInfo = demoWithoutBalance;
            }
            // Demo users see a fixed resource string instead of a rank title, and their wheel
            // stays at 0.
            rankText = notDemo ? rankTitle
                    : this.rankTextView.getResources()
                    .getString(R.string.authentication_login_without_registration_demo_user);
            if (notDemo) {
                progressValue = balanceProgress;
            }
            if (consumerFlags != 0L) {
                dirtyFlags |= showConsumerInfo != 0 ? 2097152L : 1048576L;
            }
            consumerInfoVisibility = showConsumerInfo != 0 ? 0 : hiddenVisibility;
        } else {
            rankText = null;
            progressValue = 0.0F;
            consumerInfoVisibility = 0;
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // All four state-driven adapters receive the same ResultState, which may be null
            // before the first emission.
            StateBindingAdapters.setContentVisibility(this.contentLayout, resultState);
            this.errorStub.setVisibility(errorStubVisibility);
            this.errorStub.setState(resultState);
            StateBindingAdapters.setProgressVisibility(this.progressBar, resultState);
            StateBindingAdapters.setRefreshing(this.swipeRefreshLayout, resultState);
        }
        if ((0xc1L & dirtyFlags) != 0L) {
            MaterialTextView shopTitle = this.shopTitleTextView;
            // When the shop name is null, the shop_selector_title string is passed as the default.
            TextBindingAdapters.setTextOrDefault(shopTitle, shopName,
                    shopTitle.getResources().getString(R.string.shop_selector_title));
            this.shopDescriptionTextView.setVisibility(shopDescriptionVisibility);
            // The text is set even when the description view is GONE, so it is current if it later
            // becomes visible.
            this.shopDescriptionTextView.setText(shopDescription);
        }
        // Only invalidateAll sets 0x80, so layout managers, spacing decorations and the
        // nested-scrolling setting are applied once per full invalidation, not on every data
        // change.
        if ((0x80L & dirtyFlags) != 0L) {
            TextView shopTip = this.shopTipTextView;
            TextViewBindingAdapter.setText(shopTip, shopTip.getResources().getString(R.string.shop_tip));
            RecyclerBindingAdapters.setLayoutManager(this.newsFeedRecyclerView, new RatioLayoutManager(0.85));
            RecyclerView recyclerView = this.newsFeedRecyclerView;
            // Start, end and between-item offsets are read from dimension resources.
            float startOffset = recyclerView.getResources().getDimension(R.dimen.unit_dp_0);
            float endOffset = this.newsFeedRecyclerView.getResources().getDimension(R.dimen.unit_dp_0);
            float itemOffset = this.newsFeedRecyclerView.getResources().getDimension(R.dimen.unit_dp_4);
            RecyclerBindingAdapters.addItemDecoration(recyclerView,
                    new SpacingItemDecoration(startOffset, endOffset, itemOffset));
            // Nested scrolling is turned off because each list sits inside the outer scroll view.
            RecyclerBindingAdapters.setNestedScrollingEnabled(this.newsFeedRecyclerView, false);
            RecyclerBindingAdapters.setLayoutManager(this.noveltiesRecyclerView, new SimpleLayoutManager());
            RecyclerBindingAdapters.setNestedScrollingEnabled(this.noveltiesRecyclerView, false);
            RecyclerBindingAdapters.setLayoutManager(this.promotionsRecyclerView, new RatioLayoutManager(0.85));
            RecyclerView recyclerView2 = this.promotionsRecyclerView;
            float startOffset2 = recyclerView2.getResources().getDimension(R.dimen.unit_dp_0);
            float endOffset2 = this.promotionsRecyclerView.getResources().getDimension(R.dimen.unit_dp_0);
            float itemOffset2 = this.promotionsRecyclerView.getResources().getDimension(R.dimen.unit_dp_4);
            RecyclerBindingAdapters.addItemDecoration(recyclerView2,
                    new SpacingItemDecoration(startOffset2, endOffset2, itemOffset2));
            RecyclerBindingAdapters.setNestedScrollingEnabled(this.promotionsRecyclerView, false);
        }
        // These four views share mask 0xe8 because each of them depends on both the balance and
        // the demo flag.
        if ((0xe8L & dirtyFlags) != 0L) {
            this.placeholderLayout.setVisibility(placeholderVisibility);
            this.consumerInfoLayout.setVisibility(consumerInfoVisibility);
            TextViewBindingAdapter.setText(this.rankTextView, rankText);
            this.rankProgressWheel.setProgressValue(progressValue);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, consumerName);
            TextViewBindingAdapter.setText(this.balanceTextView, balanceText);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            ProgressWheel progressWheel = this.rankProgressWheel;
            progressWheel.setText(progressText);
        }
        // The stubs run after their visibility and state were set above, so they bind the current
        // state in this same pass.
        executeBindingsOn(this.errorStub);
        executeBindingsOn(this.emptyPageStub);
    }

    public void setVm(HomeFragmentVM homeFragmentVM) {
        // The view model is registered in slot 6 before it is stored, so its own change
        // notifications reach onChangeVm.
        updateRegistration(6, homeFragmentVM);
        this.vm = homeFragmentVM;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding that variable 8 changed, then schedules the pass that
        // reads the new view model.
        notifyPropertyChanged(8);
        requestRebind();
    }
}
