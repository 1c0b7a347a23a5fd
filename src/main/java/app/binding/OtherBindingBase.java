/*
 * Stores the view references of a screen binding as final public fields taken from constructor
 * arguments, plus a protected view model left for subclasses to set. It finds no views and binds
 * nothing itself. A subclass supplies the views in the constructor's order and forwards
 * localFieldCount, which ViewDataBinding uses to size its observed-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/** The views of fragment_other that OtherFragmentBinding binds or the screen uses. */
public abstract class OtherBindingBase extends ViewDataBinding {
  /**
   * Every field here is final and assigned once in the constructor, so the views cannot be swapped
   * later.
   */
  public final LinearLayoutCompat aboutDeveloper;
  public final AppCompatImageView appCompatImageView2;
  public final MaterialCardView balanceLayout;
  public final LinearLayoutCompat authorizedOnlyLayout;
  public final AppCompatImageView cityButton;
  public final LinearLayoutCompat contentLayout;
  public final MaterialCardView consumerLayout;
  public final LinearLayoutCompat establishmentsLayout;
  public final LinearLayoutCompat faqLayout;
  public final LinearLayoutCompat feedbackLayout;
  /**
   * A plain FrameLayout, unlike the compat and Material types around it, so callers get only
   * FrameLayout methods.
   */
  public final FrameLayout frameLayout2;
  public final MaterialCardView inviteCardView;
  public final AppCompatImageView inviteImageView;
  public final AppCompatImageView logInButton;
  public final LinearLayoutCompat loadingLayout;
  public final MaterialTextView fullNameText;
  public final LinearLayoutCompat newsFeedLayout;
  public final LinearLayoutCompat notificationsLayout;
  public final MaterialTextView phoneText;
  public final LinearLayoutCompat privacyPolicy;
  public final ConstraintLayout contentContainer;
  public final MaterialTextView rankLabelText;
  public final MaterialTextView rankTitleTextView;
  public final ProgressWheel rankProgressWheel;
  public final NestedScrollView scrollView;
  public final LinearLayoutCompat settingsLayout;
  public final LinearLayoutCompat extraContentLayout;

  /**
   * Protected and not set by the constructor, so it is null until a subclass assigns it.
   */
  protected OtherFragmentVM mViewModel;

  /**
   * Parameters run in a fixed order and many share a type, such as the LinearLayoutCompat ones, so
   * a misordered call compiles but fills the wrong fields; nothing checks for null.
   */
  protected OtherBindingBase(DataBindingComponent component, View root, int localFieldCount,
      LinearLayoutCompat aboutDeveloper, AppCompatImageView appCompatImageView2, MaterialCardView balanceLayout,
      LinearLayoutCompat authorizedOnlyLayout, AppCompatImageView cityButton, LinearLayoutCompat contentLayout,
      MaterialCardView consumerLayout, LinearLayoutCompat establishmentsLayout, LinearLayoutCompat faqLayout,
      LinearLayoutCompat feedbackLayout, FrameLayout frameLayout2, MaterialCardView inviteCardView,
      AppCompatImageView inviteImageView, AppCompatImageView logInButton, LinearLayoutCompat loadingLayout,
      MaterialTextView fullNameText, LinearLayoutCompat newsFeedLayout, LinearLayoutCompat notificationsLayout,
      MaterialTextView phoneText, LinearLayoutCompat privacyPolicy, ConstraintLayout contentContainer,
      MaterialTextView rankLabelText, MaterialTextView rankTitleTextView, ProgressWheel rankProgressWheel,
      NestedScrollView scrollView, LinearLayoutCompat settingsLayout, LinearLayoutCompat extraContentLayout) {
    // Java requires this first; ViewDataBinding stores the root and prepares localFieldCount
    // observer slots.
    super(component, root, localFieldCount);
    // The assignments mirror the parameter list one to one; any new final field needs an
    // assignment here, or the class does not compile.
    this.aboutDeveloper = aboutDeveloper;
    this.appCompatImageView2 = appCompatImageView2;
    this.balanceLayout = balanceLayout;
    this.authorizedOnlyLayout = authorizedOnlyLayout;
    this.cityButton = cityButton;
    this.contentLayout = contentLayout;
    this.consumerLayout = consumerLayout;
    this.establishmentsLayout = establishmentsLayout;
    this.faqLayout = faqLayout;
    this.feedbackLayout = feedbackLayout;
    this.frameLayout2 = frameLayout2;
    this.inviteCardView = inviteCardView;
    this.inviteImageView = inviteImageView;
    this.logInButton = logInButton;
    this.loadingLayout = loadingLayout;
    this.fullNameText = fullNameText;
    this.newsFeedLayout = newsFeedLayout;
    this.notificationsLayout = notificationsLayout;
    this.phoneText = phoneText;
    this.privacyPolicy = privacyPolicy;
    this.contentContainer = contentContainer;
    this.rankLabelText = rankLabelText;
    this.rankTitleTextView = rankTitleTextView;
    this.rankProgressWheel = rankProgressWheel;
    this.scrollView = scrollView;
    this.settingsLayout = settingsLayout;
    this.extraContentLayout = extraContentLayout;
  }
}
