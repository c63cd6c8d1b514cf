/*
 * Binds the new-user layout to a CreateUserPresenter. Four text views show the presenter's
 * mUserHeader, mSLot, mIndicator and mUserDetails strings, and the button calls onContinueClick.
 * Each string is an ObservableString registered in its own slot, so a change sets one dirty bit.
 * executeBindings takes and clears mDirtyFlags under the lock and rewrites only the affected text
 * view. The bits are 0x1 mSLot, 0x2 mUserDetails, 0x4 presenter, 0x8 mUserHeader, 0x10 mIndicator
 * and 0x20 full invalidation; each view's mask is its own bit plus 0x4 and 0x20.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.presenter.CreateUserPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class FragmentCreateNewUserBindingImpl extends FragmentCreateNewUserBinding implements OnClickListener.Listener {

  /**
   * With no included layouts and no id-only views, mapBindings collects just the six tagged views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final CustomFontTextView mboundView2;
  @NonNull
  private final CustomFontTextView mboundView3;
  @NonNull
  private final CustomFontTextView mboundView4;
  @NonNull
  private final AppCompatButton mboundView5;
  // listeners
  private final View.OnClickListener mCallback54;
  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;

  public FragmentCreateNewUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six view slots are mapped: 0 the root layout, 1 hhhh, 2 to 4 the other text views and 5 the
    // button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCreateNewUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves five observable slots: 0 mSLot, 1 mUserDetails, 2 presenter, 3 mUserHeader and 4
    // mIndicator; a change in slot n sets bit 1 shifted left by n.
    super(bindingComponent, root, 5
        , (CustomFontTextView) bindings[1]
        );
    // Drops the binding-tag markers now that each view has been found.
    this.hhhh.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CustomFontTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (CustomFontTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (CustomFontTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AppCompatButton) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback54 = new OnClickListener(this, 1);
    // Full invalidation makes the first rebind read all four strings and attach the click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 overlaps every mask in executeBindings, and it is the only bit that attaches the
        // click listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // 111 is the only variable id accepted; other ids return false.
    if (111 == variableId) {
      setPresenter((CreateUserPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable CreateUserPresenter Presenter) {
    // Slot 2 now follows the new presenter, so only its notifications reach onChangePresenter.
    updateRegistration(2, Presenter);
    this.mPresenter = Presenter;
    synchronized(this) {
      // 0x4 is in every text mask, so a new presenter refreshes all four strings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An unknown slot returns false and leaves the flags unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangePresenterMSLot((ObservableString) object, fieldId);
      case 1 :
        return onChangePresenterMUserDetails((ObservableString) object, fieldId);
      case 2 :
        return onChangePresenter((CreateUserPresenter) object, fieldId);
      case 3 :
        return onChangePresenterMUserHeader((ObservableString) object, fieldId);
      case 4 :
        return onChangePresenterMIndicator((ObservableString) object, fieldId);
    }
    return false;
  }
  private boolean onChangePresenterMSLot(ObservableString PresenterMSLot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterMUserDetails(ObservableString PresenterMUserDetails, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenter(CreateUserPresenter Presenter, int fieldId) {
    // Only field id 0 is handled, so other presenter property notifications do not trigger a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterMUserHeader(ObservableString PresenterMUserHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterMIndicator(ObservableString PresenterMIndicator, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits set by changes during the rebind survive for the next pass.
      mDirtyFlags = 0;
    }
    ObservableString PresenterMSLot = null;
    java.lang.String mPresenterMIndicatorJavaLangObjectNull = null;
    CreateUserPresenter presenter = mPresenter;
    ObservableString PresenterMUserDetails = null;
    java.lang.String mPresenterMUserDetailsJavaLangObjectNull = null;
    java.lang.String mPresenterMUserHeaderJavaLangObjectNull = null;
    java.lang.String mPresenterMSLotJavaLangObjectNull = null;
    ObservableString PresenterMIndicator = null;
    ObservableString PresenterMUserHeader = null;

    // 0x3f is any of the six bits.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x25 combines full refresh, presenter and mSLot.
      if ((dirtyFlags & 0x25L) != 0) {

        if (presenter != null) {
          // read mPresenter.mSLot
          PresenterMSLot = presenter.mSLot;
        }
        // Slot 0 is re-pointed at the current mSLot; a null presenter leaves it unobserved.
        updateRegistration(0, PresenterMSLot);


        // A null observable leaves the text value null.
        if (PresenterMSLot != null) {
          // read mPresenter.mSLot.get()
          mPresenterMSLotJavaLangObjectNull = PresenterMSLot.get();
        }
      }
      if ((dirtyFlags & 0x26L) != 0) {

        if (presenter != null) {
          // read mPresenter.mUserDetails
          PresenterMUserDetails = presenter.mUserDetails;
        }
        updateRegistration(1, PresenterMUserDetails);


        if (PresenterMUserDetails != null) {
          // read mPresenter.mUserDetails.get()
          mPresenterMUserDetailsJavaLangObjectNull = PresenterMUserDetails.get();
        }
      }
      if ((dirtyFlags & 0x2cL) != 0) {

        if (presenter != null) {
          // read mPresenter.mUserHeader
          PresenterMUserHeader = presenter.mUserHeader;
        }
        updateRegistration(3, PresenterMUserHeader);


        if (PresenterMUserHeader != null) {
          // read mPresenter.mUserHeader.get()
          mPresenterMUserHeaderJavaLangObjectNull = PresenterMUserHeader.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (presenter != null) {
          // read mPresenter.mIndicator
          PresenterMIndicator = presenter.mIndicator;
        }
        updateRegistration(4, PresenterMIndicator);


        if (PresenterMIndicator != null) {
          // read mPresenter.mIndicator.get()
          mPresenterMIndicatorJavaLangObjectNull = PresenterMIndicator.get();
        }
      }
    }
    // A mUserHeader change sets 0x8, which meets only 0x2c and misses 0x25, 0x34 and 0x26, so only
    // hhhh is rewritten.
    if ((dirtyFlags & 0x2cL) != 0) {

      TextViewBindingAdapter.setText(this.hhhh, mPresenterMUserHeaderJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, mPresenterMSLotJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView3, mPresenterMIndicatorJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x26L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView4, mPresenterMUserDetailsJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // The listener never changes, so it is attached only on full refresh.
      this.mboundView5.setOnClickListener(mCallback54);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // Presenter
    CreateUserPresenter Presenter = mPresenter;
    // Presenter != null
    boolean PresenterJavaLangObjectNull = false;



    PresenterJavaLangObjectNull = (Presenter) != (null);
    if (PresenterJavaLangObjectNull) {




      // When no presenter is set, the click is dropped.
      Presenter.onContinueClick();
    }
  }
}
