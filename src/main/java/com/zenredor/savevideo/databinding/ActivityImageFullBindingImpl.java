/*
 * Concrete binding for the full-image layout that turns a FabHandler into click listeners on the
 * three floating action buttons. The constructor maps the view tree into an 11-slot array, passes
 * the slots to the base class, marks everything dirty and requests a rebind. setFabHandler sets
 * flag 0x1 and also requests a rebind. executeBindings takes and clears the flags under the lock.
 * If either flag is set, it reuses one cached listener per button, points that listener at the
 * current handler and installs it, or installs null listeners when the handler is null.
 */
package com.zenredor.savevideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenredor.savevideo.R;

public class ActivityImageFullBindingImpl extends ActivityImageFullBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included layouts.
    sIncludes = null;
    // Maps view ids to their slot in the bindings array. Slots 0 to 3 are absent from this map;
    // the constructor reads them as the coordinator layout and the three buttons.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.banner_container, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.activity_main, 6);
    sViewsWithIds.put(R.id.deleteLayout, 7);
    sViewsWithIds.put(R.id.deleteLableTextView, 8);
    sViewsWithIds.put(R.id.shareLayout, 9);
    sViewsWithIds.put(R.id.shareLabelTextView, 10);
  }
  // variables
  private com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl mFabHandlerOnBaseFabClickAndroidViewViewOnClickListener;
  /**
   * Each cached listener is created lazily by executeBindings and then reused, so a new handler
   * only changes its target.
   */
  private com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl1 mFabHandlerOnDeleteFabClickAndroidViewViewOnClickListener;
  private com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl2 mFabHandlerOnShareFabClickAndroidViewViewOnClickListener;

  public ActivityImageFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots, one per index from 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityImageFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable local fields (0), which is why onFieldChange always returns false. Slot 1
    // becomes the base button, slot 2 the delete button and slot 3 the share button.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[4]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[9]
      , (androidx.viewpager.widget.ViewPager) bindings[5]
      );
    // Resets to null the tags on the root coordinator and the three buttons, the slots not reached
    // through sViewsWithIds.
    this.baseFloatingActionButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.deleteFab.setTag(null);
    this.shareFab.setTag(null);
    // Lets a later bind or lookup on the root view find this binding.
    setRootTag(root);
    // Forces a first pass, so listeners are installed (as null) even before any handler is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending flags with 0x2 alone, which still passes the 0x3
        // mask in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that the setters and executeBindings use when writing the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id 1 is fabHandler
    if (1 == variableId) {
      // A value of the wrong type throws ClassCastException here. Any other id returns false, so
      // the caller learns that this layout has no such variable.
      setFabHandler((com.zenredor.savevideo.ImageFull.FabHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFabHandler(@Nullable com.zenredor.savevideo.ImageFull.FabHandler fabHandler) {
    // The field is written before the dirty bit is set, so the rebind pass reads the new handler.
    this.mFabHandler = fabHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners registered for property id 1.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-and-clear under the lock: a setter that runs during binding sets its bit again and
      // causes another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenredor.savevideo.ImageFull.FabHandler fabHandler = mFabHandler;
    com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerFabHandler = null;
    com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListenerFabHandler1 = null;
    com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl2 androidViewViewOnClickListenerFabHandler2 = null;

    // The mask covers both flags. After the constructor the flags are 0x2 and after setFabHandler
    // they are at least 0x1; either case enters.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the three locals stay null, so the buttons below lose their
                // listeners.
                if (fabHandler != null) {
                    // read FabHandler::onBaseFabClick
            androidViewViewOnClickListenerFabHandler = (((mFabHandlerOnBaseFabClickAndroidViewViewOnClickListener == null) ? (mFabHandlerOnBaseFabClickAndroidViewViewOnClickListener = new com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl()) : mFabHandlerOnBaseFabClickAndroidViewViewOnClickListener).setValue(fabHandler));

                    // read FabHandler::onDeleteFabClick
            androidViewViewOnClickListenerFabHandler1 = (((mFabHandlerOnDeleteFabClickAndroidViewViewOnClickListener == null) ? (mFabHandlerOnDeleteFabClickAndroidViewViewOnClickListener = new com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl1()) : mFabHandlerOnDeleteFabClickAndroidViewViewOnClickListener).setValue(fabHandler));

                    // read FabHandler::onShareFabClick
            androidViewViewOnClickListenerFabHandler2 = (((mFabHandlerOnShareFabClickAndroidViewViewOnClickListener == null) ? (mFabHandlerOnShareFabClickAndroidViewViewOnClickListener = new com.zenredor.savevideo.databinding.ActivityImageFullBindingImpl.OnClickListenerImpl2()) : mFabHandlerOnShareFabClickAndroidViewViewOnClickListener).setValue(fabHandler));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Assigned even when null, which clears any listener from an earlier handler.
      this.baseFloatingActionButton.setOnClickListener(androidViewViewOnClickListenerFabHandler);
      this.deleteFab.setOnClickListener(androidViewViewOnClickListenerFabHandler1);
      this.shareFab.setOnClickListener(androidViewViewOnClickListenerFabHandler2);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Holds the handler that the click is forwarded to.
     */
    private com.zenredor.savevideo.ImageFull.FabHandler value;
    public OnClickListenerImpl setValue(com.zenredor.savevideo.ImageFull.FabHandler value) {
      this.value = value;
      // Returns null for a null handler, so the button gets no listener instead of one that would
      // call through null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view on to the handler's base-button method.
      this.value.onBaseFabClick(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.zenredor.savevideo.ImageFull.FabHandler value;
    /**
     * Same null-to-null rule as OnClickListenerImpl.setValue.
     */
    public OnClickListenerImpl1 setValue(com.zenredor.savevideo.ImageFull.FabHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the delete-button click.
      this.value.onDeleteFabClick(arg0); 
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.zenredor.savevideo.ImageFull.FabHandler value;
    /**
     * Same null-to-null rule, for the share button.
     */
    public OnClickListenerImpl2 setValue(com.zenredor.savevideo.ImageFull.FabHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the share-button click.
      this.value.onShareFabClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fabHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
