/*
 * Gives the screen tests static, stateless helpers for finding and clicking views. presenterOf
 * reads the presenter field off the activity's fragments by reflection. findAll walks the view
 * tree from a root and gathers every view of a type. findText picks the first TextView whose
 * trimmed text matches, with case ignored. clickText climbs from that view to the nearest ancestor
 * with a click listener, clicks it and drains the main looper, so posted work has run before the
 * caller asserts. Failures surface as JUnit assertion errors.
 */
package de.obsania.connect;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.obsania.connect.ui.fragments.ABaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the My devices / More / legacy screen tests: find and click views. */
final class ScreenHelp {

    private ScreenHelp() {
    }

    /** The presenter of the first fragment of the activity that has one of the type. */
    static <T> T presenterOf(FragmentActivity activity, Class<T> type) {
        // Fragments are visited in the manager's order, so the first matching presenter wins. A
        // fragment that is not an ABaseFragment yields null, which isInstance rejects.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            try {
                // The field is looked up on ABaseFragment itself rather than on the runtime class,
                // because getDeclaredField does not search superclasses. A missing field throws
                // NoSuchFieldException, which becomes an AssertionError below.
                Field field = ABaseFragment.class.getDeclaredField("mPresenter");
                field.setAccessible(true);
                Object presenter = fragment instanceof ABaseFragment ? field.get(fragment) : null;
                if (type.isInstance(presenter)) {
                    return type.cast(presenter);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Reached when no presenter has the type, including when the manager holds no fragments at
        // all.
        throw new AssertionError("no fragment with a " + type.getSimpleName());
    }

    /**
     * Collects parents before their children, depth first, so the list follows tree order and
     * findText's "first" is the topmost match in that order.
     */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * The root itself is included when it matches, and recursion goes as deep as the view tree.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The first text view showing the text (case ignored), or null. */
    static TextView findText(View root, String text) {
        // Visibility is not checked, so hidden views match too. Both sides are trimmed, so " More
        // " matches "more". A null text argument throws as soon as a view with text is compared.
        for (TextView view : findAll(root, TextView.class)) {
            if (view.getText() != null && view.getText().toString().trim().equalsIgnoreCase(text.trim())) {
                return view;
            }
        }
        return null;
    }

    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest view with a click listener that holds the text. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view shows \"" + text + "\"");
        }
        // Walks up until it finds a view with a listener. The loop ends with null once a parent is
        // not a View, and the assert below reports that case.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("nothing clickable holds \"" + text + "\"", view != null);
        view.performClick();
        // Click handlers may post work, and idling runs it before the caller checks results.
        idle();
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void idle() {
        // Runs every task that is due now on the main looper; delayed tasks stay queued until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
