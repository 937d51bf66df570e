/*
 * Declares the typed holder for the activity_image_full layout: one non-null final field per view
 * with an id, each set once by the constructor, plus a bindable FabHandler variable. All inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id. bind casts the binding
 * found for a view that is already inflated. setFabHandler is left abstract, so the concrete
 * subclass decides how a new handler reaches the buttons.
 */
package com.zenredor.savevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenredor.savevideo.ImageFull;
import com.zenredor.savevideo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityImageFullBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final FloatingActionButton baseFloatingActionButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton deleteFab;

  @NonNull
  public final TextView deleteLableTextView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final FloatingActionButton shareFab;

  @NonNull
  public final TextView shareLabelTextView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored by the subclass's setFabHandler and returned by getFabHandler; null until a handler is
   * set.
   */
  @Bindable
  protected ImageFull.FabHandler mFabHandler;

  /**
   * The subclass passes the views positionally. Three parameters are FloatingActionButtons, three
   * are LinearLayouts and two are TextViews, so swapping two arguments of the same type would
   * still compile but attach the wrong view to a field.
   */
  protected ActivityImageFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityMain, LinearLayout bannerContainer,
      FloatingActionButton baseFloatingActionButton, CoordinatorLayout coordinatorLayout,
      FloatingActionButton deleteFab, TextView deleteLableTextView, LinearLayout deleteLayout,
      FloatingActionButton shareFab, TextView shareLabelTextView, LinearLayout shareLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.bannerContainer = bannerContainer;
    this.baseFloatingActionButton = baseFloatingActionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteFab = deleteFab;
    this.deleteLableTextView = deleteLableTextView;
    this.deleteLayout = deleteLayout;
    this.shareFab = shareFab;
    this.shareLabelTextView = shareLabelTextView;
    this.shareLayout = shareLayout;
    this.viewPager = viewPager;
  }

  public abstract void setFabHandler(@Nullable ImageFull.FabHandler fabHandler);

  @Nullable
  public ImageFull.FabHandler getFabHandler() {
    return mFabHandler;
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_image_full and returns its binding, typed by the type argument, so the
    // layout id and this class must belong together.
    return ViewDataBinding.<ActivityImageFullBinding>inflateInternal(inflater, R.layout.activity_image_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityImageFullBinding>inflateInternal(inflater, R.layout.activity_image_full, null, false, component);
  }

  public static ActivityImageFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding that it resolves from the layout id, hence the
    // cast to this type.
    return (ActivityImageFullBinding)bind(component, view, R.layout.activity_image_full);
  }
}
