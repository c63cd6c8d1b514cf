/*
 * Binds a navigation-drawer menu layout to a MenuPresenter. It caches the drawer's views, colours
 * and icons each menu row from the presenter, shows the user name, e-mail and version strings, and
 * routes taps on the rows back to presenter methods. setPresenter and the change callbacks only
 * set bits in mDirtyFlags and ask for a rebind; executeBindings later snapshots and clears those
 * bits and rewrites just the views whose masks overlap them. The two included toolbar bindings get
 * the same presenter, lifecycle owner and invalidation, and are executed after this binding's own
 * views. Taps go through fourteen listener objects, each with a numeric source id that
 * _internalCallbackOnClick maps to one presenter method.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Implements the Listener interface so that each of the fourteen OnClickListener objects created
 * in the constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityBaseMenuBindingImpl extends ActivityBaseMenuBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Shared by every instance, built once in the static block and only read by mapBindings in the
     * public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by their android id rather than by binding tag, each mapped to its slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 44 must match the count passed to mapBindings, because both describe the same
        // bindings array with slots 0 to 43.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // Declares the two toolbar layouts as included inside the view at slot 1 (mboundView1) and
        // stores their bindings in slots 40 and 41. The constructor casts slot 40 to
        // ToolbarMenuLogoBinding and slot 41 to ToolbarMenuTitleBinding, so the names, slot
        // numbers and layout ids must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_menu_logo", "toolbar_menu_title"},
            new int[] {40, 41},
            new int[] {de.obsania.connect.R.layout.toolbar_menu_logo,
                de.obsania.connect.R.layout.toolbar_menu_title});
        // container lands in slot 42 and nav_view in slot 43, which the private constructor hands
        // to the superclass as the FrameLayout and the NavigationView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 42);
        sViewsWithIds.put(R.id.nav_view, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * From slot 6 to slot 35 the views repeat as triples: a clickable row layout, its ImageView
     * icon and its CustomFontTextView label. Slots 20 and 23 are the labels held by the superclass
     * as customFontTextView and customFontTextViewnewsletter. executeBindings sets the icon and
     * label colour of each triple and attaches a listener to the row.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.ImageView mboundView28;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.ImageView mboundView31;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.ImageView mboundView34;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView35;
    /**
     * Slots 36, 37 and 38 are extra rows whose visibility comes from the presenter: 36 follows
     * isGenerateDataVisible, and 37 and 38 both follow isMamboSleepVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    /**
     * Shows the presenter's version string. It is written only when bit 0x10, the presenter bit
     * 0x2 or the full-invalidation bit 0x200 is set.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView39;
    /**
     * Shows the user name and, like mboundView5 (the e-mail), takes the ACCOUNT menu colour.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Each callback field's source id is its number minus 88, so mCallback89 is id 1 and
     * mCallback102 is id 14. They are created once in the constructor and attached to rows only
     * when bit 0x200 is set.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback99;
    @NonNull
    private final android.view.View.OnClickListener mCallback94;
    @NonNull
    private final android.view.View.OnClickListener mCallback90;
    @NonNull
    private final android.view.View.OnClickListener mCallback101;
    @NonNull
    private final android.view.View.OnClickListener mCallback95;
    @NonNull
    private final android.view.View.OnClickListener mCallback91;
    @NonNull
    private final android.view.View.OnClickListener mCallback89;
    @NonNull
    private final android.view.View.OnClickListener mCallback102;
    @NonNull
    private final android.view.View.OnClickListener mCallback96;
    @NonNull
    private final android.view.View.OnClickListener mCallback92;
    @NonNull
    private final android.view.View.OnClickListener mCallback98;
    @NonNull
    private final android.view.View.OnClickListener mCallback97;
    @NonNull
    private final android.view.View.OnClickListener mCallback93;

    // dirty flag
    private  long mDirtyFlags = -1L;
    
    /**
     * mapBindings walks the root view and fills a 44-slot array using sIncludes and sViewsWithIds,
     * then the private constructor casts each slot to its view or binding type.
     */
    public ActivityBaseMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 given to the superclass is the count of observable local field ids, 0 to 5, which are
     * the cases onFieldChange handles.
     */
    private ActivityBaseMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[42]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[20]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[23]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[43]
            , (de.obsania.connect.databinding.ToolbarMenuLogoBinding) bindings[40]
            , (de.obsania.connect.databinding.ToolbarMenuTitleBinding) bindings[41]
            );
        // mapBindings has already read these tags to place each view in its slot, so clearing them
        // has to come after mapping.
        this.customFontTextView.setTag(null);
        this.customFontTextViewnewsletter.setTag(null);
        this.drawerLayout.setTag(null);
        this.imageView.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.ImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.ImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the included toolbar bindings as contained in this one. They are still bound
        // explicitly through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.toolbarLayoutLogo);
        setContainedBinding(this.toolbarLayoutTitle);
        // Stores this binding on the root view so the library can get back to it from that view.
        setRootTag(root);
        // listeners
        mCallback100 = new de.obsania.connect.generated.callback.OnClickListener(this, 12);
        mCallback99 = new de.obsania.connect.generated.callback.OnClickListener(this, 11);
        mCallback94 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback90 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback101 = new de.obsania.connect.generated.callback.OnClickListener(this, 13);
        mCallback95 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback91 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback89 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback102 = new de.obsania.connect.generated.callback.OnClickListener(this, 14);
        mCallback96 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        mCallback92 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback98 = new de.obsania.connect.generated.callback.OnClickListener(this, 10);
        mCallback97 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback93 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // Sets the full-invalidation bit so that the first executeBindings pass writes every view,
        // including the click listeners, which are attached under no other bit.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it. Every mask tested in executeBindings contains 0x200
     * (for example 0x200 & 0x3fa is 0x200), so this one bit already forces every branch, and any
     * bits pending before it add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The includes keep their own dirty state, so each is invalidated separately before this
        // binding requests its rebind.
        toolbarLayoutLogo.invalidateAll();
        toolbarLayoutTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either include still has dirty bits. The includes
     * are asked only after this binding's own flags are found clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayoutLogo.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 111 is accepted; any other id leaves the binding unchanged and returns
     * false so the caller knows the value was not taken. For id 111, a value that is not a
     * MenuPresenter fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111: presenter variable id
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.MenuPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(1, ...) moves the change listener from the old presenter to the new one,
     * so its notifications reach onChangePresenter as local field 1. Bit 0x2 is part of every data
     * mask in executeBindings but not the listener-only mask 0x200, so a new presenter re-reads
     * all values while the existing click listeners stay attached.
     */
    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.MenuPresenter Presenter) {
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 111 changed, then schedules
        // executeBindings instead of writing views right away.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both includes so that they follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayoutLogo.setLifecycleOwner(lifecycleOwner);
        toolbarLayoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The localFieldId is the slot given to updateRegistration: 1 is the presenter, 3, 4 and 5 are
     * its e-mail, version and user-name strings, and 0 and 2 are the included toolbar bindings.
     * Returning true tells the superclass a rebind is needed, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayoutLogo((de.obsania.connect.databinding.ToolbarMenuLogoBinding) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.MenuPresenter) object, fieldId);
            case 2 :
                return onChangeToolbarLayoutTitle((de.obsania.connect.databinding.ToolbarMenuTitleBinding) object, fieldId);
            case 3 :
                return onChangePresenterMEmailAddress((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterMVersionString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangePresenterMUserName((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change to the whole object. It sets bit 0x1, which no mask in
     * executeBindings tests, so the effect is a rebind request and a true result from
     * hasPendingBindings until the next pass clears it.
     */
    private boolean onChangeToolbarLayoutLogo(de.obsania.connect.databinding.ToolbarMenuLogoBinding ToolbarLayoutLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns presenter notifications into bits. Id 0 (all properties) sets 0x2, which re-reads
     * everything. Ids 112, 42 and 68 set the narrower bits 0x40, 0x80 and 0x100, so only the
     * profile image or one visibility is refreshed. Any other property id is ignored and returns
     * false.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.MenuPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // profile icon
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // generate data visibility
        else if (fieldId == 42) {
            // Example: a change on property 42 leaves 0x80. In executeBindings, 0x80 & 0x3fa is
            // non-zero, 0x80 & 0x202 is zero so icons and colours are skipped, and 0x80 & 0x282 is
            // non-zero, so only mboundView36's visibility is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // mambo sleep visibility
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same handling as the logo include, with bit 0x4 in place of 0x1; executeBindings tests
     * neither bit.
     */
    private boolean onChangeToolbarLayoutTitle(de.obsania.connect.databinding.ToolbarMenuTitleBinding ToolbarLayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in the masks 0x3fa and 0x20a, so a change to the e-mail string rewrites
     * just mboundView5's text.
     */
    private boolean onChangePresenterMEmailAddress(de.renvivex.mvplib.util.ObservableString PresenterMEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in 0x3fa and 0x212, so a new version string touches only mboundView39.
     */
    private boolean onChangePresenterMVersionString(de.renvivex.mvplib.util.ObservableString PresenterMVersionString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears only in 0x3fa and 0x222, so a new user name touches only mboundView4.
     */
    private boolean onChangePresenterMUserName(de.renvivex.mvplib.util.ObservableString PresenterMUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them in one locked step, so a change that arrives while
     * views are being written sets fresh bits for another pass instead of being lost. Each value
     * is computed only if its mask overlaps the snapshot, and it is written to views under the
     * same mask, so a local left at its default is never pushed by an unrelated bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mPresenter once. Every read below uses this local, so a presenter swapped during
        // the pass only takes effect in the next pass.
        de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
        android.graphics.drawable.Drawable devicesIcon = null;
        android.graphics.drawable.Drawable recordsIcon = null;
        android.graphics.drawable.Drawable intendedUseIcon = null;
        int recordsColor = 0;
        int moreColor = 0;
        android.graphics.drawable.Drawable settingsIcon = null;
        int intendedUseColor = 0;
        java.lang.String presenterMVersionStringGet = null;
        android.graphics.drawable.Drawable startIcon = null;
        int accountColor = 0;
        android.graphics.drawable.Drawable newsletterIcon = null;
        int newsletterColor = 0;
        int agbColor = 0;
        android.graphics.drawable.Drawable profileIcon = null;
        android.graphics.drawable.Drawable imprintIcon = null;
        int imprintColor = 0;
        java.lang.String presenterMEmailAddressGet = null;
        int startColor = 0;
        int devicesColor = 0;
        int dataPrivacyColor = 0;
        android.graphics.drawable.Drawable dataPrivacyIcon = null;
        int settingsColor = 0;
        android.graphics.drawable.Drawable agbIcon = null;
        android.graphics.drawable.Drawable moreIcon = null;
        java.lang.String presenterMUserNameGet = null;
        int mamboSleepVisibility = 0;
        int generateDataVisibility = 0;

        // 0x3fa is the union of all data masks below, without 0x1 and 0x4. A pass caused only by
        // the includes therefore skips every presenter read.
        if ((dirtyFlags & 0x3faL) != 0) {

                // With a null presenter, every colour stays 0 and every icon stays null. The
                // labels are then coloured 0, which is a fully transparent colour, and the icons
                // are cleared.
                if ((dirtyFlags & 0x202L) != 0) {
                    if (presenter != null) {
                        // read presenter.getMenuColor(MenuPage.INTENDEDUSE)
                        intendedUseColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.INTENDEDUSE);
                        // read presenter.getMenuColor(MenuPage.DEVICES)
                        devicesColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.DEVICES);
                        // read presenter.getMenuIcon(MenuPage.NEWSLETTER)
                        newsletterIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.NEWSLETTER);
                        // read presenter.getMenuIcon(MenuPage.INTENDEDUSE)
                        intendedUseIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.INTENDEDUSE);
                        // read presenter.getMenuColor(MenuPage.START)
                        startColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.START);
                        // read presenter.getMenuIcon(MenuPage.SETTINGS)
                        settingsIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.SETTINGS);
                        // read presenter.getMenuColor(MenuPage.SETTINGS)
                        settingsColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.SETTINGS);
                        // read presenter.getMenuIcon(MenuPage.MORE)
                        moreIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.MORE);
                        // read presenter.getMenuIcon(MenuPage.IMPRINT)
                        imprintIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.IMPRINT);
                        // read presenter.getMenuColor(MenuPage.AGB)
                        agbColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.AGB);
                        // read presenter.getMenuColor(MenuPage.RECORDS)
                        recordsColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.RECORDS);
                        // read presenter.getMenuIcon(MenuPage.DATAPRIVACY)
                        dataPrivacyIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.DATAPRIVACY);
                        // read presenter.getMenuColor(MenuPage.ACCOUNT)
                        accountColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.ACCOUNT);
                        // read presenter.getMenuIcon(MenuPage.RECORDS)
                        recordsIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.RECORDS);
                        // read presenter.getMenuColor(MenuPage.DATAPRIVACY)
                        dataPrivacyColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.DATAPRIVACY);
                        // read presenter.getMenuIcon(MenuPage.START)
                        startIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.START);
                        // read presenter.getMenuIcon(MenuPage.AGB)
                        agbIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.AGB);
                        // read presenter.getMenuColor(MenuPage.MORE)
                        moreColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.MORE);
                        // read presenter.getMenuColor(MenuPage.IMPRINT)
                        imprintColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.IMPRINT);
                        // read presenter.getMenuColor(MenuPage.NEWSLETTER)
                        newsletterColor = presenter.getMenuColor(de.obsania.connect.presenter.MenuPresenter.MenuPage.NEWSLETTER);
                        // read presenter.getMenuIcon(MenuPage.DEVICES)
                        devicesIcon = presenter.getMenuIcon(de.obsania.connect.presenter.MenuPresenter.MenuPage.DEVICES);
                    }
                }

                // 0x242 covers full invalidation, a new presenter, or property 112 for the profile
                // icon.
                if ((dirtyFlags & 0x242L) != 0) {
                    if (presenter != null) {
                        // read presenter.getProfileIcon()
                        profileIcon = presenter.getProfileIcon();
                    }
                }

                // 0x282 adds the generate-data bit 0x80. A null presenter leaves the flag false,
                // so the row becomes GONE rather than keeping its old state.
                if ((dirtyFlags & 0x282L) != 0) {
                        boolean isGenerateDataVisible = false;

                        if (presenter != null) {
                            // read presenter.isGenerateDataVisible()
                            isGenerateDataVisible = presenter.isGenerateDataVisible();
                        }
                        if((dirtyFlags & 0x282L) != 0) {
                            if(isGenerateDataVisible) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        // read presenter.isGenerateDataVisible() ? View.VISIBLE : View.GONE
                        generateDataVisibility = isGenerateDataVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                // 0x302 adds bit 0x100 from property 68. The single flag it reads drives both
                // mboundView37 and mboundView38.
                if ((dirtyFlags & 0x302L) != 0) {
                        boolean isMamboSleepVisible = false;

                        if (presenter != null) {
                            // read presenter.isMamboSleepVisible()
                            isMamboSleepVisible = presenter.isMamboSleepVisible();
                        }
                        if((dirtyFlags & 0x302L) != 0) {
                            if(isMamboSleepVisible) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        // read presenter.isMamboSleepVisible() ? View.VISIBLE : View.GONE
                        mamboSleepVisibility = isMamboSleepVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                if ((dirtyFlags & 0x20aL) != 0) {
                        de.renvivex.mvplib.util.ObservableString presenterMEmailAddress = null;

                        if (presenter != null) {
                            // read presenter.mEmailAddress
                            presenterMEmailAddress = presenter.mEmailAddress;
                        }
                        // Re-registering slot 3 on every matching pass keeps the listener on
                        // whichever ObservableString the presenter holds now. A null value drops
                        // the listener, so a string the presenter no longer holds stops triggering
                        // onChangePresenterMEmailAddress.
                        updateRegistration(3, presenterMEmailAddress);

                        if (presenterMEmailAddress != null) {
                            // read presenter.mEmailAddress.get()
                            presenterMEmailAddressGet = presenterMEmailAddress.get();
                        }
                }

                if ((dirtyFlags & 0x212L) != 0) {
                        de.renvivex.mvplib.util.ObservableString presenterMVersionString = null;

                        if (presenter != null) {
                            // read presenter.mVersionString
                            presenterMVersionString = presenter.mVersionString;
                        }
                        // Same re-registration for the version string in slot 4, keeping
                        // onChangePresenterMVersionString tied to the current object.
                        updateRegistration(4, presenterMVersionString);

                        if (presenterMVersionString != null) {
                            // read presenter.mVersionString.get()
                            presenterMVersionStringGet = presenterMVersionString.get();
                        }
                }

                if ((dirtyFlags & 0x222L) != 0) {
                        de.renvivex.mvplib.util.ObservableString presenterMUserName = null;

                        if (presenter != null) {
                            // read presenter.mUserName
                            presenterMUserName = presenter.mUserName;
                        }
                        // Same re-registration for the user-name string in slot 5. A null
                        // presenter or a null field leaves presenterMUserNameGet null, which
                        // clears mboundView4's text.
                        updateRegistration(5, presenterMUserName);

                        if (presenterMUserName != null) {
                            // read presenter.mUserName.get()
                            presenterMUserNameGet = presenterMUserName.get();
                        }
                }
        }
        // Icons and label colours of all menu rows come from the same presenter reads. Both
        // account texts, mboundView4 and mboundView5, share accountColor.
        if ((dirtyFlags & 0x202L) != 0) {
            this.customFontTextView.setTextColor(moreColor);
            this.customFontTextViewnewsletter.setTextColor(newsletterColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, devicesIcon);
            this.mboundView11.setTextColor(devicesColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, recordsIcon);
            this.mboundView14.setTextColor(recordsColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, settingsIcon);
            this.mboundView17.setTextColor(settingsColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView19, moreIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView22, newsletterIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView25, imprintIcon);
            this.mboundView26.setTextColor(imprintColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView28, agbIcon);
            this.mboundView29.setTextColor(agbColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView31, intendedUseIcon);
            this.mboundView32.setTextColor(intendedUseColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView34, dataPrivacyIcon);
            this.mboundView35.setTextColor(dataPrivacyColor);
            this.mboundView4.setTextColor(accountColor);
            this.mboundView5.setTextColor(accountColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, startIcon);
            this.mboundView8.setTextColor(startColor);
                // Hands the presenter to both includes under the same mask as the menu colours, so
                // the toolbars follow a presenter swap in the same pass.
                this.toolbarLayoutLogo.setPresenter(presenter);
                this.toolbarLayoutTitle.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, profileIcon);
        }
        // The listeners do not depend on presenter values because each reads mPresenter at tap
        // time. They are attached only under the full-invalidation bit, for example in the first
        // pass after construction.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView12.setOnClickListener(mCallback92);
            this.mboundView15.setOnClickListener(mCallback93);
            this.mboundView18.setOnClickListener(mCallback94);
            this.mboundView2.setOnClickListener(mCallback89);
            this.mboundView21.setOnClickListener(mCallback95);
            this.mboundView24.setOnClickListener(mCallback96);
            this.mboundView27.setOnClickListener(mCallback97);
            this.mboundView30.setOnClickListener(mCallback98);
            this.mboundView33.setOnClickListener(mCallback99);
            this.mboundView36.setOnClickListener(mCallback100);
            this.mboundView37.setOnClickListener(mCallback101);
            this.mboundView38.setOnClickListener(mCallback102);
            this.mboundView6.setOnClickListener(mCallback90);
            this.mboundView9.setOnClickListener(mCallback91);
        }
        // Rows 37 and 38 share one flag, so both are shown or hidden together.
        if ((dirtyFlags & 0x282L) != 0) {
            this.mboundView36.setVisibility(generateDataVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView37.setVisibility(mamboSleepVisibility);
            this.mboundView38.setVisibility(mamboSleepVisibility);
        }
        // Version, user-name and e-mail texts are each written only under their own mask, so a
        // change to one string leaves the other two text views untouched.
        if ((dirtyFlags & 0x212L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, presenterMVersionStringGet);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, presenterMUserNameGet);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterMEmailAddressGet);
        }
        // The includes are executed last, after they received the presenter above, so their views
        // reflect the new presenter in this same pass.
        executeBindingsOn(toolbarLayoutLogo);
        executeBindingsOn(toolbarLayoutTitle);
    }

    /**
     * Every case copies mPresenter to a local before the null check, so the check and the call use
     * the same object even if setPresenter runs on another thread; with no presenter a tap does
     * nothing. Source ids map to rows: 1 is mboundView2, 2 is mboundView6, 3 is mboundView9, ids 4
     * to 11 are the rows at slots 12 to 33 in steps of 3, and 12, 13 and 14 are mboundView36,
     * mboundView37 and mboundView38.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from mCallback89 on mboundView2, the account header that also holds the
            // profile image, name and e-mail.
            case 1: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onMyAccountClick();
                }
                break;
            }
            // Id 2 comes from mCallback90 on mboundView6, the row whose icon and label use the
            // START page.
            case 2: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onStartPageClick();
                }
                break;
            }
            // Id 3 comes from mCallback91 on mboundView9, the DEVICES row.
            case 3: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onMyDevicesClick();
                }
                break;
            }
            // Id 4 comes from mCallback92 on mboundView12, the RECORDS row.
            case 4: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onRecordsClick();
                }
                break;
            }
            // Id 5 comes from mCallback93 on mboundView15, the SETTINGS row.
            case 5: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSettingsClick();
                }
                break;
            }
            // Id 6 comes from mCallback94 on mboundView18, the MORE row, whose label is the
            // superclass field customFontTextView.
            case 6: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onMoreClick();
                }
                break;
            }
            // Id 7 comes from mCallback95 on mboundView21, the NEWSLETTER row, whose label is
            // customFontTextViewnewsletter.
            case 7: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onNewsLetterClick();
                }
                break;
            }
            // Id 8 comes from mCallback96 on mboundView24, the IMPRINT row.
            case 8: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onImprintClick();
                }
                break;
            }
            // Id 9 comes from mCallback97 on mboundView27, the AGB row.
            case 9: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onAGBClick();
                }
                break;
            }
            // Id 10 comes from mCallback98 on mboundView30, the INTENDEDUSE row.
            case 10: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onIntendedUseClick();
                }
                break;
            }
            // Id 11 comes from mCallback99 on mboundView33, the DATAPRIVACY row.
            case 11: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onDataPrivacyClick();
                }
                break;
            }
            // Id 12 comes from mCallback100 on mboundView36. A tap can only reach it while
            // isGenerateDataVisible keeps that row visible, since a GONE view receives no taps.
            case 12: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onGenerateDataClick();
                }
                break;
            }
            // Id 13 comes from mCallback101 on mboundView37, shown or hidden by
            // isMamboSleepVisible.
            case 13: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSendMamboSleepClick();
                }
                break;
            }
            // Id 14 comes from mCallback102 on mboundView38, which shares the mambo sleep
            // visibility with mboundView37, so both actions are offered or hidden together.
            case 14: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSendMamboBytesClick();
                }
                break;
            }
        }
    }
}
