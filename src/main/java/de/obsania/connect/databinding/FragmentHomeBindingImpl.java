/*
 * Finds the fragment_home views, hands them to FragmentHomeBinding, and tracks pending work in a
 * dirty-flag bit set. The static sViewsWithIds table maps each view id to a slot in the array that
 * mapBindings fills from the root view, and the private constructor casts each slot into a
 * base-class field. invalidateAll and onChangePresenter set bits in mDirtyFlags,
 * hasPendingBindings reads them, and executeBindings only clears them, so the presenter is never
 * written into any view here.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null because the layout declares no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids take slots 1 to 31; the constructor reads the same
        // numbers, e.g. R.id.home_scroll in slot 1 becomes homeScroll and R.id.button_show_devices
        // in slot 31 becomes buttonShowDevices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_scroll, 1);
        sViewsWithIds.put(R.id.layout_home, 2);
        sViewsWithIds.put(R.id.card_live_values, 3);
        sViewsWithIds.put(R.id.topPanel, 4);
        sViewsWithIds.put(R.id.txt_device_name, 5);
        sViewsWithIds.put(R.id.img_show_hide, 6);
        sViewsWithIds.put(R.id.btn_add_device, 7);
        sViewsWithIds.put(R.id.vpPager, 8);
        sViewsWithIds.put(R.id.c_progress_bar, 9);
        sViewsWithIds.put(R.id.c_value_indicator, 10);
        sViewsWithIds.put(R.id.llScaleAppBanner, 11);
        sViewsWithIds.put(R.id.imgScaleAppIcon, 12);
        sViewsWithIds.put(R.id.tvScaleAppTitle, 13);
        sViewsWithIds.put(R.id.tvScaleAppDescription, 14);
        sViewsWithIds.put(R.id.imgScaleAppClose, 15);
        sViewsWithIds.put(R.id.card_view_achievement, 16);
        sViewsWithIds.put(R.id.indicator, 17);
        sViewsWithIds.put(R.id.no_achivement_layout, 18);
        sViewsWithIds.put(R.id.no_achivement_text, 19);
        sViewsWithIds.put(R.id.achivement_layout, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
        sViewsWithIds.put(R.id.default_img, 22);
        sViewsWithIds.put(R.id.card_notification, 23);
        sViewsWithIds.put(R.id.layout_notifications, 24);
        sViewsWithIds.put(R.id.text_close_notifications, 25);
        sViewsWithIds.put(R.id.recycler_tips_list, 26);
        sViewsWithIds.put(R.id.card_device_recommendation, 27);
        sViewsWithIds.put(R.id.layout_top_products, 28);
        sViewsWithIds.put(R.id.text_close, 29);
        sViewsWithIds.put(R.id.deviceItemsRecycler, 30);
        sViewsWithIds.put(R.id.button_show_devices, 31);
    }
    /**
     * The layout's root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: root slot 0 plus the 31 id slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed field, the presenter, handled as local field 0 in
        // onFieldChange. Arguments follow the base constructor's parameter order, not slot order:
        // achivementLayout comes from slot 20, btnAddDevice from slot 7, vpPager from slot 8.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (android.widget.ProgressBar) bindings[9]
            , (de.obsania.connect.ui.views.PagerIndicator) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (de.obsania.connect.ui.views.PagerIndicator) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[29]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5]
            , (de.obsania.connect.utils.AutoScrollViewPager) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root carried, then setRootTag stores this binding on the
        // root so a later lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so mDirtyFlags goes from all ones to 0x2 and a rebind is
        // scheduled right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 from a presenter change is replaced by
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, e.g. 0x1 after a presenter change or 0x2 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false and changes nothing; a value of the wrong type for the matching
     * id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111 is the id of the "presenter" variable
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.HomePresenter Presenter) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.HomePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.HomePresenter Presenter, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits already pending; returning true tells the base class a rebind
                    // is due.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to a single property of the presenter, fieldId other than 0, do not mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every bit without touching a view, so hasPendingBindings is false until the
            // next invalidateAll or presenter change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
