/*
 * Declares the views and the presenter of the data-transfer screen, plus the static ways to create
 * a binding for it. The inflate and bind factories pass R.layout.fragment_bpdata_transfer to
 * ViewDataBinding, which returns the concrete subclass with the views already assigned. The
 * overloads without a component use DataBindingUtil's default component. Subclasses store the
 * presenter through setPresenter, and getPresenter returns whatever was last stored.
 */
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
import de.obsania.connect.presenter.BPDataTransferPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.PagerIndicator;
import de.obsania.connect.utils.AutoScrollViewPager;

public abstract class FragmentBpdataTransferBinding extends ViewDataBinding {
  /**
   * A subclass fills this text view from the presenter's connected-device string.
   */
  @NonNull
  public final CustomFontTextView hhhh;

  @NonNull
  public final PagerIndicator indicator;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AutoScrollViewPager viewPagerAuto;

  @Bindable
  protected BPDataTransferPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the four views
   * come from the subclass's bindings array.
   */
  protected FragmentBpdataTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView hhhh, PagerIndicator indicator, LinearLayout titleLayout,
      AutoScrollViewPager viewPagerAuto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hhhh = hhhh;
    this.indicator = indicator;
    this.titleLayout = titleLayout;
    this.viewPagerAuto = viewPagerAuto;
  }

  public abstract void setPresenter(@Nullable BPDataTransferPresenter presenter);

  @Nullable
  public BPDataTransferPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentBpdataTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBpdataTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBpdataTransferBinding>inflateInternal(inflater, R.layout.fragment_bpdata_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBpdataTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBpdataTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBpdataTransferBinding>inflateInternal(inflater, R.layout.fragment_bpdata_transfer, null, false, component);
  }

  public static FragmentBpdataTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBpdataTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, rather than inflating a new one.
    return (FragmentBpdataTransferBinding)bind(component, view, R.layout.fragment_bpdata_transfer);
  }
}
