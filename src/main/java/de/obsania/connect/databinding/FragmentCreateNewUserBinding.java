package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.CreateUserPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

/**
 * Abstract binding for the fragment_create_new_user layout. The concrete subclass implements
 * setPresenter and the text updates.
 */
public abstract class FragmentCreateNewUserBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView hhhh;

  /**
   * Marked bindable so that replacing the presenter can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected CreateUserPresenter mPresenter;

  protected FragmentCreateNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView hhhh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hhhh = hhhh;
  }

  public abstract void setPresenter(@Nullable CreateUserPresenter presenter);

  @Nullable
  public CreateUserPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentCreateNewUserBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCreateNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the layout params. The view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCreateNewUserBinding>inflateInternal(inflater, R.layout.fragment_create_new_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateNewUserBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentCreateNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view unattached, and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentCreateNewUserBinding>inflateInternal(inflater, R.layout.fragment_create_new_user, null, false, component);
  }

  public static FragmentCreateNewUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @Deprecated
  public static FragmentCreateNewUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_create_new_user.
    return (FragmentCreateNewUserBinding)bind(component, view, R.layout.fragment_create_new_user);
  }
}
