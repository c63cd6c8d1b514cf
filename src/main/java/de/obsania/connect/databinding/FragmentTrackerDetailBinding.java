/*
 * Declares the tracker detail screen's binding, with public handles to the device check container,
 * the note text and a twin button bar, plus a bindable TrackerDetailPresenter slot. Static
 * factories inflate the fragment_tracker_detail layout or bind an existing view and return the
 * concrete binding under this type. A subclass fills the view fields through the protected
 * constructor and implements setPresenter.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.TrackerDetailPresenter;

public abstract class FragmentTrackerDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout checkDevice;
    @NonNull
    public final de.obsania.connect.ui.templates.CustomFontTextView textNote;
    @NonNull
    public final de.obsania.connect.ui.views.TwinButtonLayout twinbutton;
    // variables
    @Nullable
    @Bindable
    protected TrackerDetailPresenter mPresenter;

    /**
     * Implementations keep the new presenter in mPresenter, which getPresenter returns unchanged.
     */
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.TrackerDetailPresenter presenter);
    @Nullable
    public de.obsania.connect.presenter.TrackerDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The three views are handed in already found by the subclass. _localFieldCount sizes the base
     * class's observable registration slots.
     */
    protected FragmentTrackerDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout checkDevice
        , de.obsania.connect.ui.templates.CustomFontTextView textNote
        , de.obsania.connect.ui.views.TwinButtonLayout twinbutton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkDevice = checkDevice;
        this.textNote = textNote;
        this.twinbutton = twinbutton;
    }
    @NonNull
    public static FragmentTrackerDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrackerDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view is left detached.
        return (FragmentTrackerDetailBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_tracker_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTrackerDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTrackerDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent at all, so the caller attaches the view later.
        return (FragmentTrackerDetailBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_tracker_detail, null, false, component);
    }
    public static FragmentTrackerDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrackerDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from fragment_tracker_detail, so the cast holds only for
        // views of that layout.
        return (FragmentTrackerDetailBinding)bind(component, view, de.obsania.connect.R.layout.fragment_tracker_detail);
    }
}
