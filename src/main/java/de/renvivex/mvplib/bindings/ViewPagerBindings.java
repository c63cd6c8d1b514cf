package de.renvivex.mvplib.bindings;

import android.util.Log;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import de.renvivex.mvplib.view.MVPViewPagerAdapter;

@SuppressWarnings("unused")
public class ViewPagerBindings {
  private static String TAG = "ViewPagerBindings";

  /**
   * Creates the adapter by reflection from a class name (it needs a public no-argument
   * constructor) and hands it the items; later calls hand a different list to the same adapter.
   * Failures are only logged, and the view stays without an adapter.
   */
  @BindingAdapter({"items", "adapter_class"})
  public static <T> void setItems(ViewPager view, ObservableList<T> items, String adapterClass) {
    try {
      MVPViewPagerAdapter<T> adapter = (MVPViewPagerAdapter<T>)view.getAdapter();
      if(adapter == null) {
        adapter = (MVPViewPagerAdapter<T>)Class.forName(adapterClass).newInstance();
        adapter.setItems(items);
        view.setAdapter(adapter);
      } else if(adapter.getItems() != items) {
        adapter.setItems(items);
      }
    } catch(ClassNotFoundException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch(InstantiationException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch(IllegalAccessException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }
}
