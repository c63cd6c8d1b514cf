package de.obsania.connect;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.ui.activities.HomeActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.auth.ObsaniaAuthState;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/** What the Home, dashboard and statistics tests share. */
public abstract class HomeTestSupport extends CoreTestSupport {

    @Before
    public void prepareHome() throws Exception {
        if (Boolean.getBoolean("test.log")) {
            ShadowLog.stream = System.out;
        }
        // A fresh backend per test, so tiles, accounts and data of one test do not reach the next.
        server.stop();
        server = BackendServer.start(0);
        System.setProperty("obsania.api.url", server.getUrl());
    }

    /** Home keeps one fragment for the process; a second Home screen in a test needs a new one. */
    protected static void clearHomeFragment() {
        try {
            clearStatic(de.obsania.connect.ui.fragments.HomeFragment.class, "instance");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers and confirms the account on the backend, logs the app in and marks the user logged in. */
    protected void logIn(String mail) {
        String password = "Secret-123";
        http("POST", "api/v1/account/register", "{\"email\":\"" + mail + "\",\"password\":\"" + password + "\"}", false);
        String code = server.getLastMail(mail).replaceAll("\\D", "");
        http("GET", "api/v1/account/verifyemailotp?email=" + mail + "&otp=" + code, null, false);
        int[] result = {-1};
        AuthStateManager.getInstance().login(mail, password, code1 -> result[0] = code1);
        waitFor("the login", () -> result[0] != -1);
        assertTrue("login result " + result[0], result[0] == ObsaniaAuthState.SUCCESS);
        session().getUser().setEmailAddress(mail);
        session().getUser().setLoggedIn(true);
        session().commit(app);
    }

    /** Calls the backend directly (as the logged-in app user if authorized), returning the body. */
    protected static String http(String method, String path, String body, boolean authorized) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (authorized) {
                c.setRequestProperty("Authorization", AuthStateManager.getInstance().getCombinedToken());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            assertTrue(method + " " + path + " -> " + status, status < 300);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of the Home screen started last, to take it through its life cycle. */
    protected ActivityController<HomeActivity> homeController;

    protected HomeActivity startHome(String tab) {
        homeController = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getStartIntent(app, tab)).setup();
        idle();
        return homeController.get();
    }

    /** A time of today that lies before now (half way since midnight, minus the given minutes). */
    protected static DateTime today(int minutesEarlier) {
        DateTime now = DateTime.now();
        DateTime midnight = now.withTimeAtStartOfDay();
        DateTime half = midnight.plus((now.getMillis() - midnight.getMillis()) / 2).minusMinutes(minutesEarlier);
        DateTime early = midnight.plus((now.getMillis() - midnight.getMillis()) / (2 + minutesEarlier));   // just after midnight: apart, in order
        return half.isAfter(early) ? half : early;
    }

    protected static Tracking tracking(DateTime date, MeasureType type, double value) {
        return new Tracking(date, type, value);
    }

    /** The texts of the visible text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The next screen the activity started, passing over permission requests. */
    protected static android.content.Intent nextScreen(Activity activity) {
        android.content.Intent next;
        do {
            next = nextStarted(activity);
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** The item view the list's adapter builds and binds for the position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The list's item view at the position, laid out in the list (so clicks know their position). */
    protected static View shown(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        View view = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no item view at " + position, view != null);
        return view;
    }

    protected static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
