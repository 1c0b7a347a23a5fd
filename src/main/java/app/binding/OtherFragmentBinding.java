/*
 * Connects an OtherFragmentVM to the views of one screen: it observes the view model's
 * business-info, rank, profile and loading LiveData and writes visibilities, texts and a
 * progress-wheel value into the views. Each observed source owns one bit of mDirtyFlags: 0x1 is
 * business info, 0x2 is rank, 0x4 is profile, 0x8 is loading, 0x10 is the view model itself and
 * 0x20 is a full refresh. Change callbacks and setVariable set these bits, and executeBindings
 * takes and clears them. It then recomputes and writes only the groups of views whose mask
 * overlaps that snapshot. The constructor places the inflated views into a bindings array, hands
 * them to OtherBindingBase and schedules a full first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.common.data.remote.model.consumer.profile.UserInfo;
import app.common.data.remote.model.consumer.balance.BalanceInfo;
import app.base.core.domain.data.stores.business.AuthState;

import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

public class OtherFragmentBinding extends OtherBindingBase {

  /**
   * Pairs view resource ids with their slot in the bindings array that mapBindings fills, so slots
   * 18 to 34 are located by id; slots 0 to 17 are not listed here.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.frameLayout2, 18);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.appCompatImageView2, 19);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.log_in_button, 20);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.city_button, 21);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.consumer_layout, 22);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.rank_title_text_view, 23);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.balance_layout, 24);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.news_feed_layout, 25);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.notifications_layout, 26);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.establishments_layout, 27);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.settings_layout, 28);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.faq_layout, 29);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.feedback_layout, 30);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.privacy_policy, 31);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.about_developer, 32);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.invite_card_view, 33);
    sViewsWithIds.put(ua.com.wl.bigfamily.R.id.invite_image_view, 34);
  }

  /**
   * Views that executeBindings writes to but that have no field in the base class; each comes from
   * the bindings slot given by its name suffix, for example mboundView10 from slot 10.
   */
  public final LinearLayoutCompat mboundView10;
  public final View mboundView5;
  public final View mboundView7;
  public final MaterialTextView mboundView11;
  public final ConstraintLayout mboundView12;
  public final MaterialTextView mboundView15;
  public final MaterialTextView mboundView2;
  public final MaterialTextView mboundView9;
  /**
   * Only the low six bits are ever stored here; the higher bits are set solely on the local copy
   * inside executeBindings. The -1 set at construction is replaced at once by invalidateAll.
   */
  public long mDirtyFlags;

  /**
   * Scans the inflated root for 35 views into a fresh array, with no included layouts described,
   * then delegates to the private constructor.
   */
  public OtherFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
  }

  private OtherFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The 5 is the number of observable sources this binding registers, local field ids 0 to 4,
    // which are matched in onFieldChange. The other arguments are views cast from their slots in
    // the order the base constructor expects, so a wrong slot or order throws ClassCastException
    // or hands over the wrong view.
    super(bindingComponent, root, 5, (LinearLayoutCompat) bindings[32], (AppCompatImageView) bindings[19], (MaterialCardView) bindings[24], (LinearLayoutCompat) bindings[16], (AppCompatImageView) bindings[21], (LinearLayoutCompat) bindings[8], (MaterialCardView) bindings[22], (LinearLayoutCompat) bindings[27], (LinearLayoutCompat) bindings[29], (LinearLayoutCompat) bindings[30], (FrameLayout) bindings[18], (MaterialCardView) bindings[33], (AppCompatImageView) bindings[34], (AppCompatImageView) bindings[20], (LinearLayoutCompat) bindings[6], (MaterialTextView) bindings[3], (LinearLayoutCompat) bindings[25], (LinearLayoutCompat) bindings[26], (MaterialTextView) bindings[4], (LinearLayoutCompat) bindings[31], (ConstraintLayout) bindings[1], (MaterialTextView) bindings[14], (MaterialTextView) bindings[23], (ProgressWheel) bindings[13], (NestedScrollView) bindings[0], (LinearLayoutCompat) bindings[28], (LinearLayoutCompat) bindings[17]);
    this.mDirtyFlags = -1L;
    // Tags that located views during mapBindings are cleared once the views are held in fields.
    this.authorizedOnlyLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.loadingLayout.setTag(null);
    this.mboundView10 = (LinearLayoutCompat) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (MaterialTextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (ConstraintLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView15 = (MaterialTextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView2 = (MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (View) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView9 = (MaterialTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.fullNameText.setTag(null);
    this.phoneText.setTag(null);
    this.contentContainer.setTag(null);
    this.rankLabelText.setTag(null);
    this.rankProgressWheel.setTag(null);
    this.scrollView.setTag(null);
    this.extraContentLayout.setTag(null);
    // Stores this binding on the root under the dataBinding id, so the library can find the
    // binding from its root view.
    root.setTag(ua.com.wl.bigfamily.R.id.dataBinding, this);
    // Replaces the -1 flags with 0x20, which every section mask below includes, so the first
    // executeBindings writes every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning rather than OR-ing drops other pending bits, which changes nothing, since 0x20
    // alone already selects every section.
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    // Asks the library to schedule a pass instead of binding now, so several invalidations in a
    // row lead to one executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit, even just 0x10 from a new view model, means executeBindings still has
        // work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 8 is accepted, and its value is cast to OtherFragmentVM, so a value of
    // another type throws ClassCastException. Any other id changes nothing and returns false.
    if (8 == variableId) {
      ua.com.wl.presentation.screens.other.OtherFragmentVM viewModel = (ua.com.wl.presentation.screens.other.OtherFragmentVM) variable;
      // Registering the view model as local field 4 replaces the earlier registration in that
      // slot, so its later notifications reach onChangeViewModel.
      updateRegistration(4, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
          // Bit 0x10 is in every section mask, so a new or null view model makes the next pass
          // re-read and re-register all four LiveData fields.
          mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(8);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a notification by the local field id given at registration; true tells the library a
    // rebind is needed, and an unknown id returns false.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelBusinessInfo((LiveData) object, fieldId);
      case 1 :
        return onChangeViewModelRank((LiveData) object, fieldId);
      case 2 :
        return onChangeViewModelProfile((LiveData) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModel((ua.com.wl.presentation.screens.other.OtherFragmentVM) object, fieldId);
    }
    return false;
  }
  /**
   * Reacts only to field id 0, the id for a whole-object change such as a LiveData emission; any
   * other id returns false and marks nothing.
   */
  private boolean onChangeViewModelBusinessInfo(LiveData<AuthState> ViewModelBusinessInfo, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  /**
   * Marks 0x2, so the rank and the rank-or-loading sections recompute.
   */
  private boolean onChangeViewModelRank(LiveData<BalanceInfo> ViewModelRank, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }
  /**
   * Marks 0x4, so only the profile texts and initials recompute.
   */
  private boolean onChangeViewModelProfile(LiveData<UserInfo> ViewModelProfile, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
  }
  /**
   * Marks 0x8, so the loading visibilities and the rank-or-loading section recompute.
   */
  private boolean onChangeViewModelIsLoading(MutableLiveData ViewModelIsLoading, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
  }
  /**
   * Marks 0x10, which reruns every section, because any LiveData field of the view model may have
   * been replaced.
   */
  private boolean onChangeViewModel(ua.com.wl.presentation.screens.other.OtherFragmentVM ViewModel, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock, so a change arriving during this pass sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once for the whole pass; when it is null every LiveData reference below is null and
    // each value falls back to its default.
    ua.com.wl.presentation.screens.other.OtherFragmentVM viewModel = mViewModel;
    int goneVisibility = android.view.View.GONE;
    float wheelProgressValue = 0.0F;
    BalanceInfo viewModelRankValue;
    boolean viewModelIsLoadingValue;
    String viewModelProfileBalanceTitle;
    String viewModelProfileNumberString;
    boolean viewModelRankIsNull;
    boolean viewModelRankIsNotNull;
    String viewModelRankProgressText;
    String viewModelProfileFullName;
    String viewModelProfileName;
    int loadingVisibility;
    int contentVisibility;
    boolean notLoading;
    int authorizedVisibility;
    float viewModelRankProgress;
    String viewModelProfilePhone;

    // When no source bit is set, all reads are skipped. The defaults in the else branch never
    // reach a view, because each write block at the end tests the same mask as the computation it
    // uses.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<AuthState> viewModelBusinessInfo;
            if (viewModel != null) {
                viewModelBusinessInfo = viewModel.businessInfo;
            }
            else {
                viewModelBusinessInfo = null;
            }
            // Observes business info as local field 0; a new LiveData object replaces the old
            // observation, and null stops it.
            updateLiveDataRegistration(0, viewModelBusinessInfo);
            AuthState viewModelBusinessInfoValue;
            if (viewModelBusinessInfo != null) {
                viewModelBusinessInfoValue = viewModelBusinessInfo.getValue();
            }
            else {
                viewModelBusinessInfoValue = null;
            }
            boolean isAuthorized;
            // Any null link, whether the view model, the LiveData or its value, counts as not
            // authorized, so the authorized-only layout becomes GONE.
            if (viewModelBusinessInfoValue != null) {
                isAuthorized = viewModelBusinessInfoValue.isAuthorized();
            }
            else {
                isAuthorized = false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // The bits from 0x40 upward only record which branch was taken on the local copy;
                // of these, only 0x40, 0x200 and 0x80000 are read again later in this method.
                dirtyFlags |= isAuthorized ? 0x20000L : 0x10000L;
            }
            authorizedVisibility = isAuthorized ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            authorizedVisibility = 0;
        }

        // Rank and loading are computed together under 0x3a, because the rank and no-rank layouts
        // depend on both values.
        if ((dirtyFlags & 0x3aL) != 0) {
            LiveData<BalanceInfo> viewModelRank;
            LiveData viewModelIsLoading;
            if (viewModel != null) {
                viewModelRank = viewModel.rank;
                viewModelIsLoading = viewModel.isLoading;
            }
            else {
                viewModelRank = null;
                viewModelIsLoading = null;
            }
            // Rank is observed as local field 1 and loading as local field 3.
            updateLiveDataRegistration(1, viewModelRank);
            updateLiveDataRegistration(3, viewModelIsLoading);
            if (viewModelRank != null) {
                viewModelRankValue = viewModelRank.getValue();
            }
            else {
                viewModelRankValue = null;
            }
            Boolean viewModelIsLoadingBoxed = viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null;
            viewModelRankIsNull = viewModelRankValue == null;
            viewModelRankIsNotNull = viewModelRankValue != null;
            // safeUnbox turns a missing value into false, so a loading LiveData with no value
            // counts as not loading and shows the content.
            viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoadingBoxed);

            if ((dirtyFlags & 0x3aL) != 0) {
                dirtyFlags |= viewModelRankIsNull ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModelRankIsNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelIsLoadingValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            notLoading = !viewModelIsLoadingValue;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (notLoading) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                // The two visibilities are always opposite: while loading, the content is GONE and
                // the loading views are VISIBLE.
                contentVisibility = viewModelIsLoadingValue ? android.view.View.GONE : android.view.View.VISIBLE;
                loadingVisibility = viewModelIsLoadingValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                contentVisibility = 0;
                loadingVisibility = 0;
            }

            // The progress text is refreshed only for rank, view-model or full-refresh bits, not
            // when loading alone changes.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelRankValue != null) {
                    viewModelRankProgress = viewModelRankValue.getProgress();
                }
                else {
                    viewModelRankProgress = 0.0F;
                }
                // Formats the progress float with the format_double_non_decimals string resource;
                // a null rank formats 0.0.
                viewModelRankProgressText = this.rankProgressWheel.getResources().getString(ua.com.wl.bigfamily.R.string.format_double_non_decimals, Float.valueOf(viewModelRankProgress));
            }
            else {
                viewModelRankProgressText = null;
                // A progress zeroed here can still be restored from the rank further down when the
                // pass is not loading.
                viewModelRankProgress = 0.0F;
            }
        }
        else {
            notLoading = false;
            viewModelRankValue = null;
            viewModelIsLoadingValue = false;
            viewModelRankIsNull = false;
            viewModelRankIsNotNull = false;
            contentVisibility = 0;
            loadingVisibility = 0;
            viewModelRankProgressText = null;
            viewModelRankProgress = 0.0F;
        }

        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<UserInfo> viewModelProfile;
            if (viewModel != null) {
                viewModelProfile = viewModel.profile;
            }
            else {
                viewModelProfile = null;
            }
            // Observes the profile as local field 2.
            updateLiveDataRegistration(2, viewModelProfile);
            UserInfo viewModelProfileValue;
            if (viewModelProfile != null) {
                viewModelProfileValue = viewModelProfile.getValue();
            }
            else {
                viewModelProfileValue = null;
            }
            Long viewModelProfileNumber;
            // Without a profile, all five profile values stay null together.
            if (viewModelProfileValue != null) {
                viewModelProfileName = viewModelProfileValue.name;
                viewModelProfileFullName = viewModelProfileValue.getFullName();
                viewModelProfilePhone = viewModelProfileValue.phone;
                viewModelProfileNumber = viewModelProfileValue.number;
                viewModelProfileBalanceTitle = viewModelProfileValue.balanceTitle;
            }
            else {
                viewModelProfileBalanceTitle = null;
                viewModelProfileName = null;
                viewModelProfileNumber = null;
                viewModelProfileFullName = null;
                viewModelProfilePhone = null;
            }
            // A missing number is shown as "0"; a number of 42 becomes "42".
            viewModelProfileNumberString = java.lang.Long.toString(viewModelProfileNumber == null ? 0L : viewModelProfileNumber.longValue());
        }
        else {
            viewModelProfileBalanceTitle = null;
            viewModelProfileName = null;
            viewModelProfileNumberString = null;
            viewModelProfileFullName = null;
            viewModelProfilePhone = null;
        }
    }
    else {
        viewModelProfileBalanceTitle = null;
        viewModelRankValue = null;
        viewModelIsLoadingValue = false;
        viewModelProfileNumberString = null;
        loadingVisibility = 0;
        viewModelRankProgress = 0.0F;
        viewModelProfileName = null;
        viewModelProfileFullName = null;
        viewModelRankProgressText = null;
        viewModelProfilePhone = null;
        authorizedVisibility = 0;
        notLoading = false;
        contentVisibility = 0;
        viewModelRankIsNull = false;
        viewModelRankIsNotNull = false;
    }

    // Shown only when there is no rank and nothing is loading
    int noRankVisibility;
    // The 0 default in the else branch is never applied, because the visibility write below is
    // guarded by the same 0x3a mask.
    if ((dirtyFlags & 0x3aL) != 0) {
        boolean showNoRank;
        if (viewModelRankIsNull) {
            showNoRank = notLoading;
        }
        else {
            showNoRank = false;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            dirtyFlags |= showNoRank ? 0x2000L : 0x1000L;
        }
        noRankVisibility = showNoRank ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    else {
        noRankVisibility = 0;
    }

    // Starts true only when 0x40 (rank null) was set and data is loading, then is forced true for
    // a non-null rank. With a null rank and no loading the rank layout is GONE and the no-rank
    // layout VISIBLE; while loading, the rank layout is VISIBLE.
    boolean showRank = (dirtyFlags & 0x40L) != 0 && viewModelIsLoadingValue;
    // The rank title is taken only when this pass set 0x200, meaning not loading, and a rank
    // exists; otherwise the label starts as null.
    String rankLabel = (dirtyFlags & 0x200L) != 0 && viewModelRankValue != null ? viewModelRankValue.title : null;
    // Restores the progress on passes where only loading changed and the earlier progress step was
    // skipped. For example, when loading turns false, only 0x8 is set, so the progress was zeroed
    // above, and it is re-read here from the rank.
    if ((dirtyFlags & 0x80000L) != 0 && viewModelRankValue != null) {
        viewModelRankProgress = viewModelRankValue.getProgress();
    }

    int rankVisibility;
    if ((dirtyFlags & 0x3aL) != 0) {
        if (viewModelRankIsNotNull) {
            showRank = true;
        }
        // While loading, the label is replaced by the
        // authentication_login_without_registration_demo_user string resource, whatever the rank
        // holds.
        if (!notLoading) {
            rankLabel = this.rankLabelText.getResources().getString(ua.com.wl.bigfamily.R.string.authentication_login_without_registration_demo_user);
        }
        // The wheel gets the rank progress only when not loading; while loading it is set to 0.
        if (notLoading) {
            wheelProgressValue = viewModelRankProgress;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            dirtyFlags |= showRank ? 0x800000L : 0x400000L;
        }
        rankVisibility = showRank ? android.view.View.VISIBLE : goneVisibility;
    }
    else {
        rankLabel = null;
        rankVisibility = 0;
        wheelProgressValue = 0.0F;
    }

    if ((dirtyFlags & 0x31L) != 0) {
        this.authorizedOnlyLayout.setVisibility(authorizedVisibility);
    }
    // Six views switch together: the loading layout and mboundView5 follow the loading state, and
    // the others follow the content state.
    if ((dirtyFlags & 0x38L) != 0) {
        this.contentLayout.setVisibility(contentVisibility);
        this.loadingLayout.setVisibility(loadingVisibility);
        this.mboundView5.setVisibility(loadingVisibility);
        this.mboundView7.setVisibility(contentVisibility);
        this.contentContainer.setVisibility(contentVisibility);
        this.extraContentLayout.setVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x3aL) != 0) {
        this.mboundView10.setVisibility(noRankVisibility);
        this.mboundView12.setVisibility(rankVisibility);
        // TextViewBindingAdapter.setText skips the update when the text is unchanged.
        TextViewBindingAdapter.setText(this.rankLabelText, rankLabel);
        this.rankProgressWheel.setProgressValue(wheelProgressValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView11, viewModelProfileBalanceTitle);
        TextViewBindingAdapter.setText(this.mboundView15, viewModelProfileNumberString);
        // An empty or null full name clears the initials view.
        if (viewModelProfileFullName != null && viewModelProfileFullName.length() != 0) {
            // Initials: the first letter of every space-separated word of the full name
            Iterable<String> nameParts = StringsKt.split(viewModelProfileFullName, new char[]{' '}, false, 0);
            // The split uses no limit and is case-sensitive, so doubled spaces give empty parts,
            // which are skipped. For example, "Ab  Cd" splits into "Ab", "" and "Cd" and gives
            // initials "A" and "C".
            ArrayList<String> initials = new ArrayList<>();
            for (String namePart : nameParts) {
                Character firstChar;
                if (namePart.length() == 0) {
                    firstChar = null;
                }
                else {
                    firstChar = namePart.charAt(0);
                }
                String firstLetter;
                if (firstChar != null) {
                    firstLetter = String.valueOf(firstChar.charValue());
                }
                else {
                    firstLetter = null;
                }
                if (firstLetter != null) {
                    initials.add(firstLetter);
                }
            }
            // Joins the initials in order, so "Ab Cd Ef" becomes "ACE". A full name made only of
            // spaces passes the length check but leaves no initials, and this step then throws
            // UnsupportedOperationException.
            Iterator<String> iterator = initials.iterator();
            if (!iterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            String joinedInitials = iterator.next();
            while (iterator.hasNext()) {
                String nextInitial = iterator.next();
                joinedInitials = joinedInitials + nextInitial;
            }
            this.mboundView2.setText(joinedInitials);
        } else {
            // A null or empty full name clears the initials view.
            this.mboundView2.setText(null);
        }
        // The short name, full name and phone are written on every profile pass, so a missing
        // profile sets all three to null.
        this.mboundView9.setText(viewModelProfileName);
        TextViewBindingAdapter.setText(this.fullNameText, viewModelProfileFullName);
        TextViewBindingAdapter.setText(this.phoneText, viewModelProfilePhone);
    }
    // The wheel's text follows the rank even while loading, since it is refreshed only by the
    // rank, view-model and full-refresh bits.
    if ((dirtyFlags & 0x32L) != 0) {
        this.rankProgressWheel.setText(viewModelRankProgressText);
    }
  }

}
