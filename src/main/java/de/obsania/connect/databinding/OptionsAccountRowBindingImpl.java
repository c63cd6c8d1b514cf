/*
 * Renders one account row from an OptionsAccountRowPresenter: a title whose enabled state, opacity
 * and text follow observables, a value text with a color, a clickable container, and an icon shown
 * or hidden by mIconVisibility. setPresenter and the observable callbacks only set bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits, re-reads the affected presenter
 * values, moves listener registrations to the current observables and updates only the views whose
 * bits were set. Clicks on the container reach _internalCallbackOnClick through mCallback123,
 * which calls the presenter's onClick when a presenter is set.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.util.ObservableString;

public class OptionsAccountRowBindingImpl extends OptionsAccountRowBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id, so mapBindings fills only the five tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Created once in the constructor with source id 1 and attached to the container view; it
     * forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback123;

    // boundView indices
    private static final int BOUND_INDEX_PRESENTERMTEXTOPACITY = 0;
    private static final int BOUND_INDEX_PRESENTERMTEXTENABLE = 1;
    private static final int BOUND_INDEX_PRESENTERMTITLE = 2;
    private static final int BOUND_INDEX_PRESENTER = 3;
    private static final int BOUND_INDEX_PRESENTERMICONVISIBILITY = 4;

    /**
     * Pending-change bits: bits 0 to 4 follow the BOUND_INDEX order and 0x20 marks a full rebind.
     * The initial -1 is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public OptionsAccountRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OptionsAccountRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback123 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass writes every view, including the container's
        // click listener that only bit 0x20 attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just 0x20 is enough because every mask in executeBindings (0x29, 0x28,
                // 0x2a, 0x2c, 0x38, 0x20) contains it.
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
        // Only variable id 111 is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.OptionsAccountRowPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsAccountRowPresenter Presenter) {
        // Registers the new presenter in its slot, replacing any earlier one, so the presenter's
        // catch-all notifications reach onChangePresenter.
        updateRegistration(BOUND_INDEX_PRESENTER, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is part of all five value masks, so a new presenter re-reads every field;
            // for example, 0x8 & 0x38 is nonzero, so the icon visibility is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from a registered object to its handler; true makes the base class
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case BOUND_INDEX_PRESENTERMTEXTOPACITY :
                return onChangePresenterMTextOpacity((ObservableFloat) object, fieldId);
            case BOUND_INDEX_PRESENTERMTEXTENABLE :
                return onChangePresenterMTextEnable((ObservableBoolean) object, fieldId);
            case BOUND_INDEX_PRESENTERMTITLE :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case BOUND_INDEX_PRESENTER :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsAccountRowPresenter) object, fieldId);
            case BOUND_INDEX_PRESENTERMICONVISIBILITY :
                return onChangePresenterMIconVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMTextOpacity(ObservableFloat PresenterMTextOpacity, int fieldId) {
        // Only the catch-all id sets the bit; a notification with a specific property id requests
        // no rebind.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTextEnable(ObservableBoolean PresenterMTextEnable, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsAccountRowPresenter Presenter, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIconVisibility(ObservableBoolean PresenterMIconVisibility, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float presenterMTextOpacityGet = 0f;
        boolean presenterMTextEnable = false;
        int presenterTextColor = 0;
        java.lang.String presenterMTitle = null;
        boolean presenterMIconVisibility = false;
        de.obsania.connect.presenter.models.OptionsAccountRowPresenter presenter = mPresenter;
        android.text.SpannableString presenterMValue = null;

        // 0x3f covers bits 0 to 5, which are the only bits mDirtyFlags ever holds.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                    ObservableFloat presenterMTextOpacity = null;
                    if (presenter != null) {
                        // read presenter.mTextOpacity
                        presenterMTextOpacity = presenter.mTextOpacity;
                    }
                    // updateRegistration with null drops the old listener; with no presenter the
                    // opacity stays 0f, so the title is drawn fully transparent.
                    updateRegistration(BOUND_INDEX_PRESENTERMTEXTOPACITY, presenterMTextOpacity);
                    if (presenterMTextOpacity != null) {
                        presenterMTextOpacityGet = presenterMTextOpacity.get();
                    }
            }
            // textColor and mValue are plain reads, not observables, so they refresh only when bit
            // 0x8 or 0x20 is set: a new presenter, a catch-all notification from the presenter, or
            // a full rebind.
            if ((dirtyFlags & 0x28L) != 0) {
                    if (presenter != null) {
                        // read presenter.textColor
                        presenterTextColor = presenter.getTextColor();
                        // read presenter.mValue
                        presenterMValue = presenter.mValue;
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    ObservableBoolean presenterMTextEnableObservable = null;
                    if (presenter != null) {
                        // read presenter.mTextEnable
                        presenterMTextEnableObservable = presenter.mTextEnable;
                    }
                    // With no presenter or no observable, the flag stays false and the title is
                    // disabled.
                    updateRegistration(BOUND_INDEX_PRESENTERMTEXTENABLE, presenterMTextEnableObservable);
                    if (presenterMTextEnableObservable != null) {
                        presenterMTextEnable = presenterMTextEnableObservable.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    ObservableString presenterMTitleObservable = null;
                    if (presenter != null) {
                        // read presenter.mTitle
                        presenterMTitleObservable = presenter.mTitle;
                    }
                    // The title text stays null when the presenter or its mTitle is missing, and
                    // the view then gets null text.
                    updateRegistration(BOUND_INDEX_PRESENTERMTITLE, presenterMTitleObservable);
                    if (presenterMTitleObservable != null) {
                        presenterMTitle = presenterMTitleObservable.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableBoolean presenterMIconVisibilityObservable = null;
                    if (presenter != null) {
                        // read presenter.mIconVisibility
                        presenterMIconVisibilityObservable = presenter.mIconVisibility;
                    }
                    // Registered so that toggling mIconVisibility sets bit 0x10, which only
                    // updates the icon.
                    updateRegistration(BOUND_INDEX_PRESENTERMICONVISIBILITY, presenterMIconVisibilityObservable);
                    if (presenterMIconVisibilityObservable != null) {
                        presenterMIconVisibility = presenterMIconVisibilityObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView1.setEnabled(presenterMTextEnable);
        }
        // View.setAlpha needs API 11
        if ((dirtyFlags & 0x29L) != 0 && getBuildSdkInt() >= 11) {

            // Opacity is applied as view alpha, where 0f is invisible and 1f is opaque.
            this.mboundView1.setAlpha(presenterMTextOpacityGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterMTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener depends on no observable, so only a full rebind attaches it; it reads
            // mPresenter at click time, so a new presenter needs no reattachment.
            this.mboundView2.setOnClickListener(mCallback123);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Color and value are written together because both come from the single 0x28 read
            // above.
            this.mboundView3.setTextColor(presenterTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The boolean is converted to a view visibility constant, so the icon follows
            // mIconVisibility directly.
            this.mboundView4.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMIconVisibility));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.obsania.connect.presenter.models.OptionsAccountRowPresenter presenter = mPresenter;



        // mPresenter is read once, so the null check and the call use the same object; a click
        // with no presenter does nothing, and sourceId is not consulted.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.mTextOpacity
        flag 1 (0x2L): presenter.mTextEnable
        flag 2 (0x4L): presenter.mTitle
        flag 3 (0x8L): presenter
        flag 4 (0x10L): presenter.mIconVisibility
        flag 5 (0x20L): null
    flag mapping end*/
}
