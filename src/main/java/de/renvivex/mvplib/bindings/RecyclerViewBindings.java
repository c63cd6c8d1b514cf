/*
 * Binding adapters that attach items and adapters to a RecyclerView and wire item click and
 * long-click listeners. Each items adapter creates or reuses an MVPRecyclerAdapter and adds a
 * LinearLayoutManager only when the view has none. It swaps in a new list only when the adapter
 * already holds a different one. Listener adapters either set the listener on an existing adapter
 * or park it in a view tag, and addListener later copies parked listeners onto the adapter. On the
 * paths that call addListener, the listener and items bindings may therefore run in either order.
 */
package de.renvivex.mvplib.bindings;

import android.util.Log;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.mvplib.R;
import de.renvivex.mvplib.presenter.MVPRecyclerItem;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.IRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.view.MVPMultiTypeRecyclerAdapter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

@SuppressWarnings("unused")
public class RecyclerViewBindings {
  private static String TAG = "RecyclerViewBindings";

  /**
   * items_class must name an MVPRecyclerAdapter subclass with an accessible no-arg constructor. It
   * is instantiated by reflection only when the view has no adapter yet, and lookup or
   * instantiation failures are logged and leave the view without an adapter.
   */
  @BindingAdapter({"items", "items_class"})
  public static <T> void setItemsWithClass(RecyclerView view, ObservableList<T> items,
                                           String adapterClass) {
    try {
      MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>)view.getAdapter();
      if(adapter == null) {
        adapter = (MVPRecyclerAdapter<T>)Class.forName(adapterClass).newInstance();
        if(view.getLayoutManager() == null) {
          view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        adapter.setItems(items);
        view.setAdapter(adapter);
      } else {
        // The list is replaced only when the adapter already holds one and it is a different
        // instance; the comparison is by reference, so passing the same list object again does
        // nothing here.
        if(adapter.getItems() != null) {
          if(adapter.getItems() != items) {
            adapter.setItems(items);
          }
        }
      }
      // Runs on both the new-adapter and reused-adapter paths, so listeners parked in tags before
      // the adapter existed get attached.
      addListener(view, adapter);
    } catch(ClassNotFoundException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch(InstantiationException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch(IllegalAccessException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  /**
   * Used when only items is bound: without an adapter, a fresh MVPMultiTypeRecyclerAdapter is
   * created for items that implement MVPRecyclerItem.
   */
  @BindingAdapter("items")
  public static <T extends MVPRecyclerItem> void setItems(RecyclerView view,
                                                          ObservableList<T> items) {
    MVPRecyclerAdapter adapter = (MVPRecyclerAdapter)view.getAdapter();
    if(adapter == null) {
      adapter = new MVPMultiTypeRecyclerAdapter<T>();
      if(view.getLayoutManager() == null) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
      }
      adapter.setItems(items);
      view.setAdapter(adapter);
    } else {
      if(adapter.getItems() != null) {
        if(adapter.getItems() != items) {
          adapter.setItems(items);
        }
      }
    }
  }

  @BindingAdapter({"items", "adapter"})
  public static <T> void setItemsWithAdapter(RecyclerView view, ObservableList<T> items,
                                             MVPRecyclerAdapter<T> adapter) {
    if(adapter != null) {
      // A supplied adapter replaces whatever the view currently shows whenever it is a different
      // instance; the same instance only has its list refreshed.
      if(view.getAdapter() != adapter) {
        if(view.getLayoutManager() == null) {
          view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        adapter.setItems(items);
        view.setAdapter(adapter);
      } else {
        if(adapter.getItems() != null) {
          if(adapter.getItems() != items) {
            adapter.setItems(items);
          }
        }
      }
      addListener(view, adapter);
    }
  }

  @BindingAdapter({"items", "adapter"})
  public static <T extends MVPRecyclerItem> void setItemsWithAdapter(RecyclerView view,
                                                                     ObservableList<T> items,
                                                                     MVPMultiTypeRecyclerAdapter<T> adapter) {
    // This overload acts only on a view with no adapter yet; once one is set, later calls change
    // neither the adapter nor its list.
    if(adapter != null && view.getAdapter() == null) {
      if(view.getLayoutManager() == null) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
      }
      adapter.setItems(items);
      view.setAdapter(adapter);
    }
  }

  // Without an adapter yet, listeners are parked as view tags and attached later by addListener
  @BindingAdapter("onItemClick")
  public static <T> void setOnItemClickListener(RecyclerView view,
                                                OnRecyclerViewItemClickListener<T> listener) {
    // The cast in the else branch requires the view's adapter to be an MVPRecyclerAdapter; any
    // other adapter type throws ClassCastException.
    if(view.getAdapter() == null) {
      view.setTag(R.id.click_listener_tag, listener);
    } else {
      ((MVPRecyclerAdapter<T>)view.getAdapter()).setOnItemClickListener(listener);
    }
  }

  @BindingAdapter("onItemClick_V2")
  public static <T> void setOnItemClickListener(RecyclerView view,
                                                IRecyclerViewItemClickListener<T> listener) {
    if(view.getAdapter() == null) {
      // Version-2 listeners use their own tag key, so a click listener of each kind can be parked
      // at the same time.
      view.setTag(R.id.click_listener_v2_tag, listener);
    } else {
      ((MVPRecyclerAdapter<T>)view.getAdapter()).setOnItemClickListener(listener);
    }
  }

  @BindingAdapter("onItemLongClick")
  public static <T> void setOnItemLongClickListener(RecyclerView view,
                                                    OnRecyclerViewItemLongClickListener<T> listener) {
    if(view.getAdapter() == null) {
      view.setTag(R.id.long_click_listener_tag, listener);
    } else {
      ((MVPRecyclerAdapter<T>)view.getAdapter()).setOnItemLongClickListener(listener);
    }
  }

  @BindingAdapter("onItemLongClick_V2")
  public static <T> void setOnItemLongClickListener(RecyclerView view,
                                                    IRecyclerViewItemLongClickListener<T> listener) {
    if(view.getAdapter() == null) {
      view.setTag(R.id.long_click_listener_v2_tag, listener);
    } else {
      ((MVPRecyclerAdapter<T>)view.getAdapter()).setOnItemLongClickListener(listener);
    }
  }

  /**
   * Checks the four tag keys in a fixed order (v1 click, v2 click, v1 long click, v2 long click)
   * and hands each listener of the matching type to the adapter; tags are not cleared, so every
   * call reapplies them.
   */
  private static <T> void addListener(RecyclerView view, MVPRecyclerAdapter<T> adapter) {
    if(view.getTag(R.id.click_listener_tag) != null && view.getTag(
        R.id.click_listener_tag) instanceof OnRecyclerViewItemClickListener) {
      adapter.setOnItemClickListener((OnRecyclerViewItemClickListener)view.getTag(
          R.id.click_listener_tag));
    }

    if(view.getTag(R.id.click_listener_v2_tag) != null && view.getTag(
        R.id.click_listener_v2_tag) instanceof IRecyclerViewItemClickListener) {
      adapter.setOnItemClickListener((IRecyclerViewItemClickListener)view.getTag(
          R.id.click_listener_v2_tag));
    }

    if(view.getTag(R.id.long_click_listener_tag) != null && view.getTag(
        R.id.long_click_listener_tag) instanceof OnRecyclerViewItemLongClickListener) {
      adapter.setOnItemLongClickListener((OnRecyclerViewItemLongClickListener)view.getTag(
          R.id.long_click_listener_tag));
    }

    if(view.getTag(R.id.long_click_listener_v2_tag) != null && view.getTag(
        R.id.long_click_listener_v2_tag) instanceof IRecyclerViewItemLongClickListener) {
      adapter.setOnItemLongClickListener((IRecyclerViewItemLongClickListener)view.getTag(
          R.id.long_click_listener_v2_tag));
    }
  }
}
