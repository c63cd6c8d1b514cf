/*
 * Binds the choose-weight layout to a ChooseWeightPresenter. It shows or hides a progress bar from
 * mProgressVisible, enables the next button from mCanContinue and routes its clicks to
 * onNextClick, and gives the weight field the presenter's input filter and text-changed listener.
 * Setting the presenter, or a change in one of its observables, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose mask overlaps them. The bits are 0x1 progress flag, 0x2 continue
 * flag, 0x4 presenter, 0x8 presenter field 56 and 0x10 full invalidation.
 */
package de.obsania.connect.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.presenter.ChooseWeightPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.utils.bindings.EditTextBindings;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

public class FragmentChooseWeightBindingImpl extends FragmentChooseWeightBinding implements OnClickListener.Listener {

  /**
   * With no included layouts and no id-only views, mapBindings collects just the four tagged
   * views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final ProgressBar mboundView1;
  @NonNull
  private final AppCompatButton mboundView3;
  // listeners
  private final View.OnClickListener mCallback60;
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentChooseWeightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four view slots are mapped: 0 the root layout, 1 the progress bar, 2 the weight field and 3
    // the next button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseWeightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves three observable slots for updateRegistration: 0 mProgressVisible, 1 mCanContinue
    // and 2 the presenter itself.
    super(bindingComponent, root, 3
        , (CustomFontEditText) bindings[2]
        );
    // Drops the binding-tag markers now that each view has been found in the bindings array.
    this.edittextWeight.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (AppCompatButton) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback60 = new OnClickListener(this, 1);
    // Full invalidation makes the first rebind read every value and attach the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 overlaps every mask in executeBindings, and it is the only bit that attaches the
        // click listener.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do, including the full-refresh bit
        // from construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 111 is the only variable id this binding accepts; any other id returns false so the caller
    // knows the value was not used.
    if (111 == variableId) {
      setPresenter((ChooseWeightPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable ChooseWeightPresenter Presenter) {
    // Slot 2 now follows the new presenter, so its property notifications reach onChangePresenter
    // instead of the old presenter's.
    updateRegistration(2, Presenter);
    this.mPresenter = Presenter;
    synchronized(this) {
      // 0x4 is part of every view mask, so a new presenter makes every bound value be read again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot ids match the updateRegistration calls; an unknown slot returns false and leaves
    // the flags untouched.
    switch (localFieldId) {
      case 0 :
        return onChangePresenterMProgressVisible((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePresenterMCanContinue((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangePresenter((ChooseWeightPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangePresenterMProgressVisible(ObservableBoolean PresenterMProgressVisible, int fieldId) {
    // Only field id 0, a change of the whole observable value, marks the view dirty; other ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterMCanContinue(ObservableBoolean PresenterMCanContinue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenter(ChooseWeightPresenter Presenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 56) {
      // Field id 56 sets 0x8, which only the input-filter mask 0x1c contains, so such a change
      // re-reads getInputFilter and leaves the progress bar, button state and listener alone.
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Changes that arrive during the rebind set fresh bits for the next pass instead of being
      // cleared unseen, because the bits are copied and zeroed in one locked step.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int mPresenterMProgressVisibleJavaLangObjectNullBoolean0 = 0;
    boolean PresenterMProgressVisibleJavaLangObjectNullBoolean1 = false;
    ObservableBoolean PresenterMProgressVisibleJavaLangObjectNull = null;
    InputFilter presenterGetInputFilter = null;
    OnTextChangedListener presenterGetOnWeightChangedListener = null;
    ChooseWeightPresenter presenter = mPresenter;
    ObservableBoolean PresenterMCanContinue = null;
    java.lang.Boolean PresenterMCanContinueJavaLangObjectNullBoolean = null;
    boolean PresenterMCanContinueJavaLangObjectNull1 = false;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x15 combines full refresh, presenter and progress flag.
      if ((dirtyFlags & 0x15L) != 0) {

        if (presenter != null) {
          // read mPresenter.mProgressVisible
          PresenterMProgressVisibleJavaLangObjectNull = presenter.mProgressVisible;
        }
        // Slot 0 is re-pointed at the presenter's current mProgressVisible; a null presenter
        // leaves it unobserved.
        updateRegistration(0, PresenterMProgressVisibleJavaLangObjectNull);


        if (PresenterMProgressVisibleJavaLangObjectNull != null) {
          // read mPresenter.mProgressVisible.get()
          PresenterMProgressVisibleJavaLangObjectNullBoolean1 = PresenterMProgressVisibleJavaLangObjectNull.get();
        }
        if ((dirtyFlags & 0x15L) != 0) {
          if(PresenterMProgressVisibleJavaLangObjectNullBoolean1) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }
        // A true flag gives View.VISIBLE; false, a null presenter or a null observable gives
        // View.GONE.
        if(PresenterMProgressVisibleJavaLangObjectNullBoolean1) {
            mPresenterMProgressVisibleJavaLangObjectNullBoolean0 = View.VISIBLE;
        }
        else {
            mPresenterMProgressVisibleJavaLangObjectNullBoolean0 = View.GONE;
        }
      }
      // 0x1e covers every input except the progress flag, and it gathers the reads for masks 0x16,
      // 0x1c and 0x14.
      if ((dirtyFlags & 0x1eL) != 0) {


        if ((dirtyFlags & 0x16L) != 0) {

          if (presenter != null) {
            // read mPresenter.mCanContinue
            PresenterMCanContinue = presenter.mCanContinue;
          }
          updateRegistration(1, PresenterMCanContinue);


          // If mCanContinue is null the Boolean stays null, and safeUnbox then yields false, so
          // the button is disabled.
          if (PresenterMCanContinue != null) {
            // read mPresenter.mCanContinue.get()
            PresenterMCanContinueJavaLangObjectNullBoolean = PresenterMCanContinue.get();
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(mPresenter.mCanContinue.get())
          PresenterMCanContinueJavaLangObjectNull1 = ViewDataBinding.safeUnbox(PresenterMCanContinueJavaLangObjectNullBoolean);
        }
        // Mask 0x1c is full refresh, presenter or field 56.
        if ((dirtyFlags & 0x1cL) != 0) {

          if (presenter != null) {
            // read mPresenter.getInputFilter()
            presenterGetInputFilter = presenter.getInputFilter();
          }
        }
        if ((dirtyFlags & 0x14L) != 0) {

          if (presenter != null) {
            // read mPresenter.getOnWeightChangedListener()
            presenterGetOnWeightChangedListener = presenter.getOnWeightChangedListener();
          }
        }
      }
    }
    // Each view write runs only when its mask overlaps the taken bits. For example, a mCanContinue
    // change (0x2) misses 0x1c, 0x14 and 0x15 and meets only 0x16, so setEnabled is the only
    // write.
    if ((dirtyFlags & 0x1cL) != 0) {

      // With no presenter, null is passed for the filter.
      EditTextBindings.addInputFilter(this.edittextWeight, presenterGetInputFilter);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      EditTextBindings.setOnTextChangedListener(this.edittextWeight, presenterGetOnWeightChangedListener);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      this.mboundView1.setVisibility(mPresenterMProgressVisibleJavaLangObjectNullBoolean0);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      this.mboundView3.setEnabled(PresenterMCanContinueJavaLangObjectNull1);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The click listener never changes, so it is attached only on full refresh and resolves the
      // presenter at click time.
      this.mboundView3.setOnClickListener(mCallback60);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // Presenter
    ChooseWeightPresenter Presenter = mPresenter;
    // Presenter != null
    boolean PresenterJavaLangObjectNull = false;



    PresenterJavaLangObjectNull = (Presenter) != (null);
    if (PresenterJavaLangObjectNull) {




      // When no presenter is set, the click is dropped.
      Presenter.onNextClick();
    }
  }
}
