package de.obsania.connect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import de.obsania.connect.ui.activities.SplashActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void freshInstallGoesFromSplashToWelcome() {
        SplashActivity splash = start(SplashActivity.class);
        advance(3100);
        Intent next = nextStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
