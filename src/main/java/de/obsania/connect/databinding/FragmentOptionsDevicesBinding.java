/*
 * Declares the binding type for the fragment_options_devices layout. It holds the five views
 * handed in by a subclass constructor and a bindable OptionsDevicesPresenter, and offers static
 * inflate and bind factories. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads, which build the concrete
 * binding through ViewDataBinding.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsDevicesPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class FragmentOptionsDevicesBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontTextView customFontTextView2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewRow;
    @NonNull
    public final LinearLayout sliderTitle;
    @NonNull
    public final RelativeLayout slidingPanelDevices;
    /**
     * Stored by the subclass's setPresenter; it stays null until then, and getPresenter returns it
     * as is.
     */
    @Bindable
    protected OptionsDevicesPresenter mPresenter;

    protected FragmentOptionsDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontTextView customFontTextView2,
      RecyclerView recyclerView, RecyclerView recyclerViewRow, LinearLayout sliderTitle,
      RelativeLayout slidingPanelDevices) {
        // _localFieldCount sets how many observable slots the subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.customFontTextView2 = customFontTextView2;
        this.recyclerView = recyclerView;
        this.recyclerViewRow = recyclerViewRow;
        this.sliderTitle = sliderTitle;
        this.slidingPanelDevices = slidingPanelDevices;
    }

    public abstract void setPresenter(@Nullable OptionsDevicesPresenter presenter);

    @Nullable
    public OptionsDevicesPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentOptionsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated layout is added to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<FragmentOptionsDevicesBinding>inflateInternal(inflater, R.layout.fragment_options_devices, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOptionsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied to the root view.
        return ViewDataBinding.<FragmentOptionsDevicesBinding>inflateInternal(inflater, R.layout.fragment_options_devices, null, false, component);
    }

    @NonNull
    public static FragmentOptionsDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
        // Gets or creates the binding for an already inflated view using the
        // fragment_options_devices layout id, then casts it to this type.
        return (FragmentOptionsDevicesBinding)bind(component, view, R.layout.fragment_options_devices);
    }
}
