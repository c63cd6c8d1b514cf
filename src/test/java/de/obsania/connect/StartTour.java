/*
 * Walks the start path the way a user would and records each screen. The launcher activity is
 * resolved through the package manager. Each intent a screen starts is built as a visible activity
 * and driven by clicks on shown texts. shot prints the activity, its title and shown texts, then
 * draws the window into a numbered PNG. mShots numbers the files in call order, so they sort by
 * tour step. Native graphics mode and the fixed 360x640 dp xhdpi qualifiers let root.draw render
 * pixels at a set size.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;


import de.obsania.connect.ui.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as a user takes it: launches the app from its launcher entry with the replacement backend on
 * loopback (AppTest; CoreTestSupport readies the host), walks Splash → Welcome → skip → guest profile →
 * device category → "add later" → Home and its four tabs, printing each screen (activity, title, visible
 * texts) and saving it to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour extends CoreTestSupport {

    /**
     * Incremented before it goes into each file name, so the first file is 01.
     */
    private int mShots;

    @Test
    public void tour() throws Exception {
        // The launcher entry is found by MAIN and LAUNCHER within this package, so the tour starts
        // at whatever activity the manifest names.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity splash = open(launch);
        // Past the splash delay, so the splash has started the next screen.
        advance(3100);
        // Robolectric only records started intents, so each next screen is read from the previous
        // activity's shadow and built here.
        Activity welcome = open(shadowOf(splash).getNextStartedActivity());
        click(welcome, R.string.intro_skip_login);
        Activity profile = open(shadowOf(welcome).getNextStartedActivity());
        ((TextView) profile.findViewById(R.id.nameEditText)).setText("Erika Muster");
        click(profile, R.string.ob_gender_female);
        // The birth date field shows no text yet, so find matches it by its hint.
        click(profile, R.string.ob_birthdate_title);
        advance(300);
        click(profile, R.string.button_ok);
        // The first CheckBox is the terms box; ticking it enables Next.
        first(profile.getWindow().getDecorView(), CheckBox.class).performClick();
        shot(profile);
        click(profile, R.string.text_next);
        Activity category = open(shadowOf(profile).getNextStartedActivity());
        click(category, R.string.add_device_later);
        // Built with launch, not open, so Home gets no shot here; each tab gets its own shot
        // below.
        Activity home = launch(shadowOf(category).getNextStartedActivity());
        assertEquals(HomeActivity.class, home.getClass());
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            tabs.findViewById(tabs.getMenu().getItem(i).getItemId()).performClick();
            advance(1000);
            View skip = find(home.getWindow().getDecorView(), home.getString(R.string.text_skip));
            // First-run hints may cover a tab. Tapping the shown skip text clears them before the
            // shot, and a tab without hints has no skip view.
            if (skip != null) {
                skip.performClick();   // the app's first-run hints
            }
            shot(home);
        }
    }

    /** Starts the activity the intent names, lets it settle, and shows it. */
    private Activity open(Intent intent) throws Exception {
        Activity activity = launch(intent);
        shot(activity);
        return activity;
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume. visible attaches the window,
        // so views are measured, shown and drawable.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Lets start-up work posted within 500 ms run.
        advance(500);
        return activity;
    }

    /** Prints the activity, its title and visible texts, and saves its window as PNG. */
    private void shot(Activity activity) throws Exception {
        // Idling first lets pending layout and posted work land before texts are read and the
        // window is drawn.
        idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"  " + texts);
        // Sized from the decor view, which needs the window made visible in launch. A zero size
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // A relative path, so it resolves against the test run's working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++mShots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank fields add nothing to the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the visible view that shows the given text (or hint), as a tap reaches its first clickable parent. */
    private static void click(Activity activity, int text) {
        View view = find(activity.getWindow().getDecorView(), activity.getString(text));
        if (view == null) {
            throw new AssertionError("no \"" + activity.getString(text) + "\" on " + activity.getClass().getSimpleName());
        }
        // Stops at the topmost View if nothing has a listener; performClick there returns false
        // and the step silently does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth first, first match wins, and visibility is ignored.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
