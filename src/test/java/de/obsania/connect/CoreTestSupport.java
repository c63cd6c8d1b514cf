package de.obsania.connect;

import static org.junit.Assert.fail;

import android.app.Application;

import de.obsania.connect.utils.Session;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;


/** What the data-binding, MVP and resource tests share: a host that looks like a device's. */
public abstract class CoreTestSupport extends AppTest {

    protected Application app;

    @Before
    public void prepareHost() {
        app = RuntimeEnvironment.getApplication();
    }

    protected Session session() {
        return Session.getInstance(app);
    }

    /** Runs the main looper until the condition holds; background work gets up to 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
