/*
 * Runs the MVP library the way the app's screens use it, under Robolectric. One test has the menu
 * presenter load a profile image off the main thread and waits for the menu to show it. Two tests
 * check that presenter fields marked with MVPIncludeToState survive a configuration change and a
 * round trip through a parcelled Bundle, and that a fresh start restores nothing. The remaining
 * tests check recycler and pager adapters bound to presenter lists. The private helpers either
 * search view trees depth-first or attach observers that count change notifications into a
 * one-element array the test reads afterwards.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.obsania.connect.databinding.ActivityBaseMenuBinding;
import de.obsania.connect.network.models.User;
import de.obsania.connect.ui.activities.ActivityDegreeOfActivity;
import de.obsania.connect.ui.activities.GenerateDataActivity;
import de.obsania.connect.ui.activities.OptionsAgbActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;
import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.renvivex.mvplib.view.MVPActivity;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.renvivex.mvplib.view.MVPViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The MVP library under the app's screens: presenters in their hosts, async operations, state, lists. */
public class MvpLibraryTest extends CoreTestSupport {

    @Test
    public void menuPresenterLoadsTheProfileImageInTheBackgroundAndTheMenuShowsIt() throws Exception {
        // A real PNG is written into the app's files directory so that the user's image path
        // points at a decodable file.
        File photo = new File(app.getFilesDir(), "profile.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The session user is changed before the screen starts, so the menu sees the name and
        // image path on its first pass.
        User user = session().getUser();
        user.setFirstName("Anna");
        user.setLastName("Berg");
        user.setImageUri(photo.getAbsolutePath());

        OptionsAgbActivity activity = start(OptionsAgbActivity.class);
        // The menu binding is taken from the drawer layout's root view, not created here, so it is
        // the one the running activity fills.
        ActivityBaseMenuBinding binding = DataBindingUtil.getBinding(activity.findViewById(R.id.drawer_layout));
        // MenuPresenter.onResume -> AsyncOperationImpl in a loader -> applyUserImage on the main thread
        waitFor("the profile image", () -> binding.imageView.getDrawable() instanceof BitmapDrawable);

        // The cast cannot fail here because waitFor only returned once the drawable was a
        // BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) binding.imageView.getDrawable()).getBitmap();
        // the 300 px photo, cut round with the border ImageUtils adds (not the placeholder)
        int border = (int) app.getResources().getDimension(R.dimen.image_circle_border);
        // The expected width is the photo's width plus the border dimension. With a border of b px
        // the bitmap is 300 + b wide, and a placeholder image would not match.
        assertEquals(300 + border, shown.getWidth());
        // The name label is the child at index 1 of the image's parent, and it shows the first and
        // last name joined by one space.
        assertEquals("Anna Berg", ((TextView) ((ViewGroup) binding.imageView.getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void includedStateFieldsSurviveARecreateAndTheLossOfTheProcess() {
        // setup drives the activity through create, start and resume, so the presenter already
        // exists when it is fetched.
        ActivityController<StateActivity> controller = Robolectric.buildActivity(StateActivity.class).setup();
        StatePresenter presenter = controller.get().presenter();
        presenter.mSteps = 8400;
        presenter.mName = "Anna";
        presenter.mGoal.set("10000");
        presenter.mHistory = new ArrayList<>(Arrays.asList("Mon", "Tue"));
        // mNotKept has no MVPIncludeToState annotation; it checks that unmarked fields are left
        // out of the saved state.
        presenter.mNotKept = 5;

        // a configuration change keeps the presenter itself
        controller.recreate();
        // The same presenter instance comes back after recreate, so createPresenter was not used
        // for the new activity.
        assertSame(presenter, controller.get().presenter());

        // the process is gone: a new presenter gets the annotated fields from the saved state
        Bundle saved = new Bundle();
        // State is saved while the activity is still resumed, and the activity is then torn down.
        // throughParcel marshals the bundle so the new activity only gets what a real process
        // restart would give it.
        controller.saveInstanceState(saved);
        controller.pause().stop().destroy();
        // Passing the bundle to setup hands it to onCreate as savedInstanceState of a brand-new
        // activity and presenter.
        StatePresenter restored = Robolectric.buildActivity(StateActivity.class).setup(throughParcel(saved)).get().presenter();

        assertNotSame(presenter, restored);
        assertTrue(restored.isRestored());
        assertEquals(8400, restored.mSteps);
        assertEquals("Anna", restored.mName);
        assertEquals("10000", restored.mGoal.get());
        assertEquals(Arrays.asList("Mon", "Tue"), restored.mHistory);
        // The unannotated field comes back as the int default 0, not the 5 set before saving.
        assertEquals(0, restored.mNotKept);
    }

    @Test
    public void aFreshStartRestoresNothing() {
        // Without a saved bundle isRestored stays false and every field keeps its Java default,
        // such as null for mName.
        StatePresenter presenter = Robolectric.buildActivity(StateActivity.class).setup().get().presenter();
        assertFalse(presenter.isRestored());
        assertNull(presenter.mName);
    }

    @Test
    public void recyclerAdapterBindsTheItemsAndReportsTheClickedOne() {
        ActivityDegreeOfActivity activity = start(ActivityDegreeOfActivity.class);
        // idle runs pending main-thread work so that the list has laid out and bound its rows
        // before they are read.
        idle();
        // find returns the first RecyclerView below the container in depth-first order.
        RecyclerView list = find(activity.findViewById(R.id.container), RecyclerView.class);
        View next = ((ViewGroup) activity.findViewById(R.id.button_container)).getChildAt(0);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.account_athlethic_1), text(list.getChildAt(0)));
        assertEquals(activity.getString(R.string.account_athlethic_5), text(list.getChildAt(4)));
        assertFalse(next.isEnabled());

        // Clicking the row at index 2 stores athletic state 3. The stored value is the position
        // plus one.
        list.getChildAt(2).performClick();
        idle();

        assertEquals(3, session().getUser().getAthleticState());
        // Only the chosen row shows its check view; other rows, such as the first, have it GONE.
        // The next button turns enabled only after a choice.
        assertEquals(View.VISIBLE, check(list.getChildAt(2)).getVisibility());
        assertEquals(View.GONE, check(list.getChildAt(0)).getVisibility());
        assertTrue(next.isEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListKeptOverARecreateFollowsOnlyTheNewScreensAdapter() {
        ActivityController<GenerateDataActivity> controller = Robolectric.buildActivity(GenerateDataActivity.class).setup();
        // The observer is attached to the adapter of the screen before recreate, so it shows
        // whether that old adapter still hears about changes.
        int[] oldChanges = count(find(controller.get().getWindow().getDecorView(), RecyclerView.class).getAdapter());

        controller.recreate();
        MVPRecyclerAdapter<Object> adapter = (MVPRecyclerAdapter<Object>) find(controller.get().getWindow().getDecorView(), RecyclerView.class).getAdapter();
        int[] newChanges = count(adapter);
        // Putting the same element back at index 0 is still a change the adapter reports, which
        // gives exactly one notification.
        adapter.getItems().set(0, adapter.getItems().get(0));

        // The old adapter sees 0 changes and the new one sees 1, so after recreate the kept list
        // notifies only the current screen's adapter.
        assertEquals(0, oldChanges[0]);
        assertEquals(1, newChanges[0]);

        // the welcome pages alike
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The same check is run for a ViewPager adapter, counted through DataSetObserver.onChanged
        // instead of RecyclerView range changes.
        int[] oldPages = count(((ViewPager) welcome.get().findViewById(R.id.welcome_viewpager)).getAdapter());
        welcome.recreate();
        MVPViewPagerAdapter<Object> pages = (MVPViewPagerAdapter<Object>) ((ViewPager) welcome.get().findViewById(R.id.welcome_viewpager)).getAdapter();
        int[] newPages = count(pages);
        pages.getItems().set(0, pages.getItems().get(0));

        assertEquals(0, oldPages[0]);
        assertEquals(1, newPages[0]);
    }

    /**
     * A one-element array is returned because the anonymous observer can only capture an
     * effectively final local. The caller keeps the array and reads changes[0] later.
     */
    private static int[] count(PagerAdapter adapter) {
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    /**
     * Only onItemRangeChanged is counted. Inserts, removals or a full notifyDataSetChanged do not
     * raise the count.
     */
    private static int[] count(RecyclerView.Adapter<?> adapter) {
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        return changes;
    }

    private static String text(View row) {
        // The row's text is taken from its first TextView in depth-first order.
        return find(row, TextView.class).getText().toString();
    }

    private static View check(View row) {
        // The check view is the child at index 1 of the parent of the row's first TextView.
        return ((ViewGroup) find(row, TextView.class).getParent()).getChildAt(1);
    }

    /**
     * Searches depth-first in pre-order. It returns the view itself if it matches, otherwise the
     * first match among its descendants, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Bundle throughParcel(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            // Writing the bundle and reading it back turns every value into parcel bytes and
            // rebuilds it as new objects, as happens after the process is lost.
            bundle.writeToParcel(parcel, 0);
            // Rewinding to 0 is needed, because reading would otherwise start at the end of what
            // was just written.
            parcel.setDataPosition(0);
            // The test class loader is used to read and later unpack the bundle, so classes such
            // as ObservableString can be rebuilt.
            Bundle copy = parcel.readBundle(StatePresenter.class.getClassLoader());
            copy.setClassLoader(StatePresenter.class.getClassLoader());
            return copy;
        } finally {
            // The parcel goes back to its pool in finally, even if reading throws.
            parcel.recycle();
        }
    }

    /** A presenter with fields of the kinds the app's presenters hold. */
    public static class StatePresenter extends MVPPresenter {
        @MVPIncludeToState
        int mSteps;
        @MVPIncludeToState
        String mName;
        @MVPIncludeToState
        ObservableString mGoal = new ObservableString();
        @MVPIncludeToState
        ArrayList<String> mHistory = new ArrayList<>();
        /**
         * Without the annotation, this value lives only as long as the presenter object itself.
         */
        int mNotKept;
    }

    public static class StateActivity extends MVPActivity<StatePresenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is in place for anything the base
            // class creates there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public StatePresenter createPresenter() {
            return new StatePresenter();
        }

        /**
         * Gives the tests package-level access to the base class's mPresenter.
         */
        StatePresenter presenter() {
            return mPresenter;
        }
    }
}
