package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.DegreeOfActivityPresenter;

/**
 * Abstract binding for the fragment_degree_of_activity layout. buttonContainer is exposed so the
 * owning code can reach it directly.
 */
public abstract class FragmentDegreeOfActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Marked bindable so that replacing the presenter can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected DegreeOfActivityPresenter mPresenter;

  protected FragmentDegreeOfActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
  }

  public abstract void setPresenter(@Nullable DegreeOfActivityPresenter presenter);

  @Nullable
  public DegreeOfActivityPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the layout params. The view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentDegreeOfActivityBinding>inflateInternal(inflater, R.layout.fragment_degree_of_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view unattached, and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentDegreeOfActivityBinding>inflateInternal(inflater, R.layout.fragment_degree_of_activity, null, false, component);
  }

  public static FragmentDegreeOfActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @Deprecated
  public static FragmentDegreeOfActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_degree_of_activity.
    return (FragmentDegreeOfActivityBinding)bind(component, view, R.layout.fragment_degree_of_activity);
  }
}
