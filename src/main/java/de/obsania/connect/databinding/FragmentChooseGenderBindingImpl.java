/*
 * Binds a ChooseGenderPresenter to a screen with two gender choices and a continue button. Each of
 * the presenter's five bound properties has its own dirty bit, set in onChangePresenter from the
 * property id it notifies. executeBindings therefore re-reads and re-applies only the image, text
 * color or enabled state that changed, while bit 0x1 (new presenter) and 0x40 (full rebind)
 * refresh everything. Three click callbacks share _internalCallbackOnClick and are told apart by
 * source id: two report a gender choice and the third advances. The flags are shared state, read
 * and written under this object's lock.
 */
package de.obsania.connect.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import de.obsania.connect.R;
import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.presenter.ChooseGenderPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class FragmentChooseGenderBindingImpl extends FragmentChooseGenderBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container is the only view found by id, landing in slot 8 of the nine-slot array
        // built by mapBindings; slots 0 to 7 are the views cast in the constructor.
        sViewsWithIds.put(R.id.button_container, 8);
    }

    // views
    private final RelativeLayout mboundView0;

    private final LinearLayout mboundView1;

    private final ImageView mboundView2;

    private final CustomFontTextView mboundView3;

    private final LinearLayout mboundView4;

    private final ImageView mboundView5;

    private final CustomFontTextView mboundView6;

    private final AppCompatButton mboundView7;

    // listeners

    private final View.OnClickListener mCallback83;

    private final View.OnClickListener mCallback81;

    private final View.OnClickListener mCallback82;

    public FragmentChooseGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentChooseGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the presenter in slot 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new OnClickListener(this, 3);

        mCallback81 = new OnClickListener(this, 1);

        mCallback82 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask of executeBindings, so a full rebind re-reads all five
            // properties and re-attaches the click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 111: presenter
        if (111 == variableId) {
            setPresenter((ChooseGenderPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChooseGenderPresenter Presenter) {
        // Registers the presenter as local field 0 so that its property notifications arrive in
        // onFieldChange with that field's id.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((ChooseGenderPresenter) object, fieldId);
        }
        return false;
    }

    // maps changed presenter properties to dirty flags
    private boolean onChangePresenter(ChooseGenderPresenter Presenter, int fieldId) {
        // Each known property id sets one bit whose mask in executeBindings touches one view: 38
        // sets 0x2 for the female image, 39 sets 0x4 for the female text color, 66 sets 0x8 for
        // the male image, 67 sets 0x10 for the male text color, and 14 sets 0x20 for the button's
        // enabled state. Id 0 means the whole presenter changed. Unknown ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseGenderPresenter presenter = mPresenter;
        // With a null presenter these defaults are applied: color 0, no drawable, and a disabled
        // button.
        int presenterFemaleTextColor = 0;
        int presenterMaleTextColor = 0;
        boolean presenterCanContinue = false;
        Drawable presenterMaleImageRes = null;
        Drawable presenterFemaleImageRes = null;

        // 0x7f covers the five property bits, the presenter bit and the full-rebind bit, so any
        // dirty state enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: a notification with id 38 leaves only 0x2 set. 0x2 & 0x43 is nonzero, while
            // 0x2 masked with 0x45, 0x49, 0x51 and 0x61 is zero, so only the female image is read
            // here and set below.
            if ((dirtyFlags & 0x43L) != 0) {
                if (presenter != null) {
                    // read presenter.femaleImageRes
                    presenterFemaleImageRes = presenter.getFemaleImageRes();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (presenter != null) {
                    // read presenter.femaleTextColor
                    presenterFemaleTextColor = presenter.getFemaleTextColor();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (presenter != null) {
                    // read presenter.maleImageRes
                    presenterMaleImageRes = presenter.getMaleImageRes();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (presenter != null) {
                    // read presenter.maleTextColor
                    presenterMaleTextColor = presenter.getMaleTextColor();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (presenter != null) {
                    // read presenter.canContinue
                    presenterCanContinue = presenter.getCanContinue();
                }
            }
        }
        // The callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback81);
            this.mboundView4.setOnClickListener(mCallback82);
            this.mboundView7.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, presenterFemaleImageRes);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.mboundView3.setTextColor(presenterFemaleTextColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, presenterMaleImageRes);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView6.setTextColor(presenterMaleTextColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // canContinue decides whether the continue button accepts clicks.
            this.mboundView7.setEnabled(presenterCanContinue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mPresenter once, so the null check and the call use the same object;
        // with no presenter set, the click is ignored.
        switch (sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ChooseGenderPresenter presenter = mPresenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onNextClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ChooseGenderPresenter presenter = mPresenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // A click on view 1 reports false.
                    presenter.onGenderChanged(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ChooseGenderPresenter presenter = mPresenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // A click on view 4 reports true.
                    presenter.onGenderChanged(true);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 presenter, 0x40 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
