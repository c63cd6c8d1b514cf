/*
 * Binds an OptionsTypeIconsPresenter to a row of four views: the image shows the presenter's icon
 * tinted with its icon colour, the text view shows its mText string in its text colour, and a
 * click on the inner layout calls presenter.toggle with the root view's context. The presenter is
 * observed as local field 0 (dirty bit 0x1) and its mText as local field 1 (bit 0x2), while bit
 * 0x4 stands for a full invalidation. Setters and change callbacks only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock and pushes only the
 * values those bits cover.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OptionsDevicesTypeIconsBindingImpl extends OptionsDevicesTypeIconsBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback157;

    public OptionsDevicesTypeIconsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the view array that mapBindings fills. The null include and id
        // tables mean it collects only the four tagged views, at indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OptionsDevicesTypeIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 for the presenter and slot 1 for
        // its mText. It must match the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been picked up from the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback157 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // This runs last, so the first executeBindings sees bit 0x4 and fills every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x5 and 0x7 masks in executeBindings, so a full
                // invalidation re-reads icon, colours and text and also reattaches the listener.
                mDirtyFlags = 0x4L;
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
        // Only id 111 is handled, and the same id is passed to notifyPropertyChanged in
        // setPresenter. Any other id returns false, meaning this binding does not own that
        // variable.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.OptionsTypeIconsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsTypeIconsPresenter Presenter) {
        // The presenter is registered in slot 0 so that its change notifications reach
        // onFieldChange case 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        // This only schedules executeBindings; the views are not updated inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsTypeIconsPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsTypeIconsPresenter Presenter, int fieldId) {
        // Only a notification with field id 0 marks the presenter dirty. Any other property id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMText(de.renvivex.mvplib.util.ObservableString PresenterMText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int presenterIconColor = 0;
        int presenterTextColor = 0;
        de.obsania.connect.presenter.models.OptionsTypeIconsPresenter presenter = mPresenter;
        java.lang.String presenterMTextGet = null;
        android.graphics.drawable.Drawable presenterIcon = null;
        de.renvivex.mvplib.util.ObservableString presenterMText = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Icon and colours are read only when the presenter changed or everything was
            // invalidated. For example, after only mText changes the flags are 0x2, and 0x2 & 0x5
            // is 0, so only the text is refreshed.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (presenter != null) {
                        // read presenter.iconColor
                        presenterIconColor = presenter.getIconColor();
                        // read presenter.textColor
                        presenterTextColor = presenter.getTextColor();
                        // read presenter.icon
                        presenterIcon = presenter.getIcon();
                    }
            }

                // mText is read again on every rebind because a new presenter may hold a different
                // ObservableString.
                if (presenter != null) {
                    // read presenter.mText
                    presenterMText = presenter.mText;
                }


                // This moves the slot 1 observer to the current mText, so later changes to it set
                // bit 0x2.
                updateRegistration(1, presenterMText);


                if (presenterMText != null) {
                    // read presenter.mText.get()
                    presenterMTextGet = presenterMText.get();
                }
        }
        // mCallback157 never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback157);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null presenter, a null drawable and colour 0 are passed on to the views.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, presenterIcon);
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView2, presenterIconColor);
            this.mboundView3.setTextColor(presenterTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read at click time, and a click with no presenter does nothing.
        de.obsania.connect.presenter.models.OptionsTypeIconsPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.toggle(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.mText
        flag 2 (0x4L): null
    flag mapping end*/
}
