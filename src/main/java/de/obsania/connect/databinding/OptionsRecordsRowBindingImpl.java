/*
 * Binds one records-row layout to an OptionsRecordsRowPresenter, pushing its titles, values,
 * drawables and step visibility into eleven views. Setting the presenter or any of its observables
 * changes bits in mDirtyFlags, and requestRebind then schedules executeBindings. executeBindings
 * takes and clears those bits under the object lock. It reads only the presenter members whose bit
 * or whose mask bits are set, re-registers their listeners, and updates only the views that depend
 * on them. Bit 8 (the presenter itself) and bit 10 (invalidateAll) are part of every mask, so
 * replacing the presenter or invalidating refreshes every view.
 */
package de.obsania.connect.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsRecordsRowBindingImpl extends OptionsRecordsRowBinding  {

    /**
     * Both static tables stay null: this layout has no included layouts and no views looked up by
     * id alone, so mapBindings fills the array only from the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the backgroundColor drawable, as does mboundView7.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Shows the drawable returned by getFaceIconForMin.
     */
    @NonNull
    private final ImageView mboundView10;
    /**
     * Carries both the mTitle text and iconImage as its left drawable, and each is updated under
     * its own flag.
     */
    @NonNull
    private final CustomFontTextView mboundView2;
    /**
     * Shows mTitleSteps, and its visibility follows isSteps.
     */
    @NonNull
    private final CustomFontTextView mboundView3;
    /**
     * Shows mTitleMax.
     */
    @NonNull
    private final CustomFontTextView mboundView4;
    /**
     * Shows mValueMax.
     */
    @NonNull
    private final CustomFontTextView mboundView5;
    /**
     * Shows the drawable returned by getFaceIconForMax.
     */
    @NonNull
    private final ImageView mboundView6;
    /**
     * Plain View whose only bound property is its background, shared with mboundView1.
     */
    @NonNull
    private final View mboundView7;
    /**
     * Shows mTitleMin.
     */
    @NonNull
    private final CustomFontTextView mboundView8;
    /**
     * Shows mValueMin.
     */
    @NonNull
    private final CustomFontTextView mboundView9;

    /**
     * mapBindings collects eleven views, indices 0 to 10, from the inflated tree, and the private
     * constructor casts each index to its field type.
     */
    public OptionsRecordsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OptionsRecordsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots: local field ids 0 to 9, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 10
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The view's tag is cleared once the view has been mapped, and the same is done for each
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CustomFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks everything
        // dirty, so the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 10 (0x400) is set, yet every mask in executeBindings contains it. For
                // example, 0x501 & 0x400 is non-zero, so all reads and view updates run.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings swaps the flags to zero. A change notified after
            // that sets a bit again and makes it true once more.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 111 is the variable id this binding answers to, the same id it passes to
            // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
            if (111 == variableId) {
                setPresenter((de.obsania.connect.presenter.models.OptionsRecordsRowPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsRecordsRowPresenter Presenter) {
        // Slot 8 drops the listener on any previous presenter and observes the new one, so its
        // change notifications arrive as onFieldChange case 8.
        updateRegistration(8, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 8 is in every mask, so a new presenter, or null, makes the next pass re-read and
            // re-register every child observable.
            mDirtyFlags |= 0x100L;
        }
        // Notifies this binding's own observers of the presenter variable, then schedules the
        // rebind.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case casts the object back to
        // the type registered in that slot and sets one bit. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIconImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangePresenterIsSteps((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterBackgroundColor((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangePresenterMValueMin((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterMTitleMin((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangePresenterMTitleSteps((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 6 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 7 :
                return onChangePresenterMTitleMax((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 8 :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsRecordsRowPresenter) object, fieldId);
            case 9 :
                return onChangePresenterMValueMax((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIconImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PresenterIconImage, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableField.set reports, marks bit 0.
        // Any other property id is ignored and returns false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsSteps(androidx.databinding.ObservableBoolean PresenterIsSteps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterBackgroundColor(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PresenterBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMValueMin(de.renvivex.mvplib.util.ObservableString PresenterMValueMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitleMin(de.renvivex.mvplib.util.ObservableString PresenterMTitleMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitleSteps(de.renvivex.mvplib.util.ObservableString PresenterMTitleSteps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitleMax(de.renvivex.mvplib.util.ObservableString PresenterMTitleMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the presenter sets bit 8 and so refreshes everything. A
     * notification for a single property of the presenter returns false and is ignored.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsRecordsRowPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMValueMax(de.renvivex.mvplib.util.ObservableString PresenterMValueMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets a fresh bit and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so the whole pass uses one reference even if
        // setPresenter runs concurrently.
        de.obsania.connect.presenter.models.OptionsRecordsRowPresenter Presenter = mPresenter;
        java.lang.String PresenterMValueMinGet = null;
        android.graphics.drawable.Drawable PresenterBackgroundColorGet = null;
        android.graphics.drawable.Drawable PresenterIconImageGet = null;
        java.lang.String PresenterMTitleSteps = null;
        java.lang.String PresenterMValueMaxGet = null;
        boolean PresenterIsStepsGet = false;
        java.lang.String PresenterMTitleGet = null;
        android.graphics.drawable.Drawable PresenterGetFaceIconForMaxPresenterGetContextVal = null;
        java.lang.String PresenterMTitleMaxGet = null;
        android.graphics.drawable.Drawable PresenterGetFaceIconForMinPresenterGetContextVal = null;
        java.lang.String PresenterMTitleMinGet = null;

        // 0x7ff covers bits 0 to 10. If none is set, every local keeps its default and no view is
        // touched.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x501 is bit 0 plus bit 8 plus bit 10. iconImage is re-read when it changed, when
            // the presenter was replaced, or after invalidateAll.
            if ((dirtyFlags & 0x501L) != 0) {
                ObservableField<Drawable> PresenterIconImage = null;
                if (Presenter != null) {
                    // read Presenter.iconImage
                    PresenterIconImage = Presenter.iconImage;
                }
                // This is called even when the field is null, so that the listener on a previous
                // presenter's field is released from slot 0.
                updateRegistration(0, PresenterIconImage);

                // A null presenter or field leaves the drawable null, and the view is then given
                // null.
                if (PresenterIconImage != null) {
                    // read Presenter.iconImage.get()
                    PresenterIconImageGet = PresenterIconImage.get();
                }
            }

            // 0x502 adds bit 1, so isSteps stays false when the presenter or the field is null.
            if ((dirtyFlags & 0x502L) != 0) {
                ObservableBoolean PresenterIsSteps = null;
                if (Presenter != null) {
                    // read Presenter.isSteps
                    PresenterIsSteps = Presenter.isSteps;
                }
                updateRegistration(1, PresenterIsSteps);

                if (PresenterIsSteps != null) {
                    // read Presenter.isSteps.get()
                    PresenterIsStepsGet = PresenterIsSteps.get();
                }
            }

            // 0x500 holds no bit of its own. The face icons are recomputed only when the presenter
            // is set or everything is invalidated, never when some observed value changes. Both
            // calls get the root view's Context.
            if ((dirtyFlags & 0x500L) != 0) {
                android.content.Context presenterGetRootGetContextVal = getRoot().getContext();


                    if (Presenter != null) {
                        // read Presenter.getFaceIconForMin(getRoot().getContext())
                        PresenterGetFaceIconForMinPresenterGetContextVal = Presenter.getFaceIconForMin(presenterGetRootGetContextVal);
                        // read Presenter.getFaceIconForMax(getRoot().getContext())
                        PresenterGetFaceIconForMaxPresenterGetContextVal = Presenter.getFaceIconForMax(presenterGetRootGetContextVal);
                    }
            }

            // 0x504 brings in backgroundColor, which drives two views below.
            if ((dirtyFlags & 0x504L) != 0) {
                ObservableField<Drawable> PresenterBackgroundColor = null;
                if (Presenter != null) {
                    // read Presenter.backgroundColor
                    PresenterBackgroundColor = Presenter.backgroundColor;
                }
                updateRegistration(2, PresenterBackgroundColor);

                if (PresenterBackgroundColor != null) {
                    // read Presenter.backgroundColor.get()
                    PresenterBackgroundColorGet = PresenterBackgroundColor.get();
                }
            }

            // Each of the five string sections has the same shape: mask = own bit | 0x500,
            // register the slot, then get() if non-null. Here 0x508 is bit 3.
            if ((dirtyFlags & 0x508L) != 0) {
                ObservableString PresenterMValueMin = null;
                if (Presenter != null) {
                    // read Presenter.mValueMin
                    PresenterMValueMin = Presenter.mValueMin;
                }
                updateRegistration(3, PresenterMValueMin);

                if (PresenterMValueMin != null) {
                    // read Presenter.mValueMin.get()
                    PresenterMValueMinGet = PresenterMValueMin.get();
                }
            }

            // 0x510 is bit 4.
            if ((dirtyFlags & 0x510L) != 0) {
                ObservableString PresenterMTitleMin = null;
                if (Presenter != null) {
                    // read Presenter.mTitleMin
                    PresenterMTitleMin = Presenter.mTitleMin;
                }
                updateRegistration(4, PresenterMTitleMin);

                if (PresenterMTitleMin != null) {
                    // read Presenter.mTitleMin.get()
                    PresenterMTitleMinGet = PresenterMTitleMin.get();
                }
            }

            // 0x520 is bit 5. The observable is held in a separately named local because
            // PresenterMTitleSteps already holds the string.
            if ((dirtyFlags & 0x520L) != 0) {
                ObservableString PresenterMTitleSteps1 = null;
                if (Presenter != null) {
                    // read Presenter.mTitleSteps
                    PresenterMTitleSteps1 = Presenter.mTitleSteps;
                }
                updateRegistration(5, PresenterMTitleSteps1);

                if (PresenterMTitleSteps1 != null) {
                    // read Presenter.mTitleSteps.get()
                    PresenterMTitleSteps = PresenterMTitleSteps1.get();
                }
            }

            // 0x540 is bit 6.
            if ((dirtyFlags & 0x540L) != 0) {
                ObservableString PresenterMTitle = null;
                if (Presenter != null) {
                    // read Presenter.mTitle
                    PresenterMTitle = Presenter.mTitle;
                }
                updateRegistration(6, PresenterMTitle);

                if (PresenterMTitle != null) {
                    // read Presenter.mTitle.get()
                    PresenterMTitleGet = PresenterMTitle.get();
                }
            }

            // 0x580 is bit 7.
            if ((dirtyFlags & 0x580L) != 0) {
                ObservableString PresenterMTitleMax = null;
                if (Presenter != null) {
                    // read Presenter.mTitleMax
                    PresenterMTitleMax = Presenter.mTitleMax;
                }
                updateRegistration(7, PresenterMTitleMax);

                if (PresenterMTitleMax != null) {
                    // read Presenter.mTitleMax.get()
                    PresenterMTitleMaxGet = PresenterMTitleMax.get();
                }
            }

            // 0x700 is bit 9 plus bits 8 and 10. Bit 9 sits above the presenter bit because slot 9
            // was registered after slot 8.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableString PresenterMValueMax = null;
                if (Presenter != null) {
                    // read Presenter.mValueMax
                    PresenterMValueMax = Presenter.mValueMax;
                }
                updateRegistration(9, PresenterMValueMax);

                if (PresenterMValueMax != null) {
                    // read Presenter.mValueMax.get()
                    PresenterMValueMaxGet = PresenterMValueMax.get();
                }
            }
        }
        // Each view update repeats the mask of the read that feeds it, so a view changes only when
        // its input may have changed. Locals outside a taken branch hold defaults that would
        // otherwise overwrite the views.
        if ((dirtyFlags & 0x504L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, PresenterBackgroundColorGet);
            ViewBindingAdapter.setBackground(this.mboundView7, PresenterBackgroundColorGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The min icon goes into mboundView10 and the max icon into mboundView6.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, PresenterGetFaceIconForMinPresenterGetContextVal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, PresenterGetFaceIconForMaxPresenterGetContextVal);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The left drawable and the text of mboundView2 are separate updates. A title change
            // (bit 6) leaves the icon as it is, and an icon change (bit 0) leaves the text as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView2, PresenterIconImageGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, PresenterMTitleGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, PresenterMTitleSteps);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Visibility comes from isSteps through BindingConversions.convertBooleanToVisibility.
            // With no presenter, false is passed.
            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterIsStepsGet));
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, PresenterMTitleMaxGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Bit 9 alone, the mValueMax change, updates only this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, PresenterMValueMaxGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, PresenterMTitleMinGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, PresenterMValueMinGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.iconImage
        flag 1 (0x2L): Presenter.isSteps
        flag 2 (0x4L): Presenter.backgroundColor
        flag 3 (0x8L): Presenter.mValueMin
        flag 4 (0x10L): Presenter.mTitleMin
        flag 5 (0x20L): Presenter.mTitleSteps
        flag 6 (0x40L): Presenter.mTitle
        flag 7 (0x80L): Presenter.mTitleMax
        flag 8 (0x100L): Presenter
        flag 9 (0x200L): Presenter.mValueMax
        flag 10 (0x400L): null
    flag mapping end*/
}
