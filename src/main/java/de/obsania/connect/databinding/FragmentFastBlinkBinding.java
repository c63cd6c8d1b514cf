/*
 * Abstract binding type for the fast-blink fragment layout. It holds the AirDevicePresenter that
 * the layout reads and exposes two text views and an image view as public final fields, set once
 * in the constructor. It also offers static factories that inflate or bind
 * R.layout.fragment_fast_blink and return this type. setPresenter is left abstract for a subclass
 * to implement.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.AirDevicePresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class FragmentFastBlinkBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setPresenter and read back unchanged by getPresenter; it is null
     * until a presenter is set.
     */
    @Bindable
    protected AirDevicePresenter mPresenter;

    public final CustomFontTextView boldItalicType;
    public final CustomFontTextView fadeTxt;
    public final ImageView searchDeviceImage;

    /**
     * The views arrive from the subclass after layout mapping and are stored as given;
     * _localFieldCount tells the base class how many observables the subclass watches.
     */
    protected FragmentFastBlinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontTextView boldItalicType, CustomFontTextView fadeTxt, ImageView searchDeviceImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boldItalicType = boldItalicType;
        this.fadeTxt = fadeTxt;
        this.searchDeviceImage = searchDeviceImage;
    }

    public abstract void setPresenter(@Nullable AirDevicePresenter Presenter);

    public AirDevicePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentFastBlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFastBlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFastBlinkBinding>inflateInternal(inflater, R.layout.fragment_fast_blink, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFastBlinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFastBlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and never attached, so the caller must place the root view.
        return ViewDataBinding.<FragmentFastBlinkBinding>inflateInternal(inflater, R.layout.fragment_fast_blink, null, false, component);
    }

    @NonNull
    public static FragmentFastBlinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFastBlinkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from fragment_fast_blink.
        return (FragmentFastBlinkBinding)bind(component, view, R.layout.fragment_fast_blink);
    }
}
