/*
 * Shows one welcome-pager page, whose ImageView drawable comes from the WelcomePageItemPresenter
 * bound through setWelcomePage or setVariable. Setting the page, or a whole-object change reported
 * for it, sets bit 0, and invalidateAll sets bit 1. executeBindings treats both bits alike: it
 * calls getImage with the root view's Context and passes the drawable, or null when there is no
 * page, to ImageViewBindingAdapter.setImageDrawable.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemWelcomePagerBindingImpl extends ItemWelcomePagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are located by tag, since there are no included layouts and no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemWelcomePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root RelativeLayout and 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWelcomePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, for the page. It matches updateRegistration in
        // setWelcomePage and the single case in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1. The 0x3 mask in executeBindings includes that bit, so the image is
            // reloaded on the next pass.
            mDirtyFlags = 0x2L;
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
        if (158 == variableId) {
            setWelcomePage((de.obsania.connect.presenter.models.WelcomePageItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomePage(@Nullable de.obsania.connect.presenter.models.WelcomePageItemPresenter WelcomePage) {
        // Registers the new page in slot 0 before storing it, so later whole-object changes of
        // this page reach onChangeWelcomePage.
        updateRegistration(0, WelcomePage);
        this.mWelcomePage = WelcomePage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWelcomePage((de.obsania.connect.presenter.models.WelcomePageItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWelcomePage(de.obsania.connect.presenter.models.WelcomePageItemPresenter WelcomePage, int fieldId) {
        // Only field id 0, a change of the whole page, marks the image dirty. A single-property id
        // returns false, and the current image is kept.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are taken and cleared under the lock, so a change made during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.models.WelcomePageItemPresenter welcomePage = mWelcomePage;
        android.graphics.drawable.Drawable welcomePageGetImageImageViewAndroidGraphicsDrawableDrawableNull = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // getImage needs a Context, which is taken from the root view. A null page yields a
            // null drawable, and the ImageView is then left without an image.
            if (((dirtyFlags & 0x3L) != 0)) {

                    // read welcomePage != null ? welcomePage.getImage(getRoot().getContext()) : null
                    welcomePageGetImageImageViewAndroidGraphicsDrawableDrawableNull = (welcomePage) != null ? welcomePage.getImage(getRoot().getContext()) : null;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, welcomePageGetImageImageViewAndroidGraphicsDrawableDrawableNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): welcomePage
        flag 1 (0x2L): null
    flag mapping end*/
}
