/*
 * Exposes each view of the fragment_home layout as a public final field and holds the
 * HomePresenter variable for that layout. A caller gets an instance from one of the static inflate
 * methods, which inflate R.layout.fragment_home, or from bind, which works on a view already
 * inflated from that layout. Every one of these routes ends in a ViewDataBinding library call that
 * returns the concrete subclass. That subclass passes the found views to the protected constructor
 * and implements setPresenter, while getPresenter reads the shared mPresenter field.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.obsania.connect.R;
import de.obsania.connect.presenter.HomePresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.PagerIndicator;
import de.obsania.connect.utils.AutoScrollViewPager;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout achivementLayout;

  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final AppCompatButton buttonShowDevices;

  @NonNull
  public final ProgressBar cProgressBar;

  @NonNull
  public final PagerIndicator cValueIndicator;

  @NonNull
  public final LinearLayout cardDeviceRecommendation;

  @NonNull
  public final LinearLayout cardLiveValues;

  @NonNull
  public final LinearLayout cardNotification;

  @NonNull
  public final CardView cardViewAchievement;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final RecyclerView deviceItemsRecycler;

  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final ImageView imgScaleAppClose;

  @NonNull
  public final ImageView imgScaleAppIcon;

  @NonNull
  public final ImageView imgShowHide;

  @NonNull
  public final PagerIndicator indicator;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final RelativeLayout layoutNotifications;

  @NonNull
  public final RelativeLayout layoutTopProducts;

  @NonNull
  public final LinearLayout llScaleAppBanner;

  @NonNull
  public final LinearLayout noAchivementLayout;

  @NonNull
  public final CustomFontTextView noAchivementText;

  @NonNull
  public final RecyclerView recyclerTipsList;

  @NonNull
  public final CustomFontTextView textClose;

  @NonNull
  public final CustomFontTextView textCloseNotifications;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final TextView tvScaleAppDescription;

  @NonNull
  public final TextView tvScaleAppTitle;

  @NonNull
  public final CustomFontTextView txtDeviceName;

  /**
   * Two pagers are held separately: viewPager is typed as AutoScrollViewPager and vpPager as a
   * plain ViewPager, so code that needs the auto-scroll type must use viewPager.
   */
  @NonNull
  public final AutoScrollViewPager viewPager;

  @NonNull
  public final ViewPager vpPager;

  @Bindable
  protected HomePresenter mPresenter;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout achivementLayout, AppCompatButton btnAddDevice,
      AppCompatButton buttonShowDevices, ProgressBar cProgressBar, PagerIndicator cValueIndicator,
      LinearLayout cardDeviceRecommendation, LinearLayout cardLiveValues,
      LinearLayout cardNotification, CardView cardViewAchievement, ImageView defaultImg,
      RecyclerView deviceItemsRecycler, NestedScrollView homeScroll, ImageView imgScaleAppClose,
      ImageView imgScaleAppIcon, ImageView imgShowHide, PagerIndicator indicator,
      LinearLayout layoutHome, RelativeLayout layoutNotifications, RelativeLayout layoutTopProducts,
      LinearLayout llScaleAppBanner, LinearLayout noAchivementLayout,
      CustomFontTextView noAchivementText, RecyclerView recyclerTipsList,
      CustomFontTextView textClose, CustomFontTextView textCloseNotifications,
      RelativeLayout topPanel, TextView tvScaleAppDescription, TextView tvScaleAppTitle,
      CustomFontTextView txtDeviceName, AutoScrollViewPager viewPager, ViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achivementLayout = achivementLayout;
    this.btnAddDevice = btnAddDevice;
    this.buttonShowDevices = buttonShowDevices;
    this.cProgressBar = cProgressBar;
    this.cValueIndicator = cValueIndicator;
    this.cardDeviceRecommendation = cardDeviceRecommendation;
    this.cardLiveValues = cardLiveValues;
    this.cardNotification = cardNotification;
    this.cardViewAchievement = cardViewAchievement;
    this.defaultImg = defaultImg;
    this.deviceItemsRecycler = deviceItemsRecycler;
    this.homeScroll = homeScroll;
    this.imgScaleAppClose = imgScaleAppClose;
    this.imgScaleAppIcon = imgScaleAppIcon;
    this.imgShowHide = imgShowHide;
    this.indicator = indicator;
    this.layoutHome = layoutHome;
    this.layoutNotifications = layoutNotifications;
    this.layoutTopProducts = layoutTopProducts;
    this.llScaleAppBanner = llScaleAppBanner;
    this.noAchivementLayout = noAchivementLayout;
    this.noAchivementText = noAchivementText;
    this.recyclerTipsList = recyclerTipsList;
    this.textClose = textClose;
    this.textCloseNotifications = textCloseNotifications;
    this.topPanel = topPanel;
    this.tvScaleAppDescription = tvScaleAppDescription;
    this.tvScaleAppTitle = tvScaleAppTitle;
    this.txtDeviceName = txtDeviceName;
    this.viewPager = viewPager;
    this.vpPager = vpPager;
  }

  /**
   * Implemented by the subclass, which is the only place mPresenter is written.
   */
  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    // Returns null while no presenter has been set.
    return mPresenter;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil as the default, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home, adds it to root only when attachToRoot is true, and
    // returns the binding the library made for that layout; component reaches the subclass
    // constructor as _bindingComponent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached and without parent
    // layout params, so the caller must add it to a container later.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_home, e.g. by a fragment's own inflation,
    // rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for
    // R.layout.fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
