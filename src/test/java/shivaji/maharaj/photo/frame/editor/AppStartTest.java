/*
 * Checks how the app starts from the launcher. startFromLauncher resolves the launch intent the
 * manifest declares, asserts that it names LoadingActivity, and builds that activity through its
 * whole lifecycle. Each test sets Connectivity before building the splash. It then advances the
 * main looper's clock so the splash's pending work runs, and reads which activity the splash asked
 * to start.
 */
package shivaji.maharaj.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import shivaji.maharaj.photo.frame.editor.ui.activity.HomeActivity;
import shivaji.maharaj.photo.frame.editor.ui.activity.LoadingActivity;

/** The start: the manifest's launcher intent opens the splash, which routes by connectivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * HomeJobsTest and ReminderTest also enter the app through this method, so if the launcher
     * activity changes, the assertion fails in all of them.
     */
    static LoadingActivity startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
    }

    @Test
    public void onlineTheSplashOpensHomeAndFinishes() {
        Connectivity.setOnline(true);
        LoadingActivity splash = startFromLauncher();
        // Moves the looper's fake clock three seconds ahead so delayed work posted by the splash
        // has run before its started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSplashShowsRetryAndReloadGoesOnOnceOnline() {
        Connectivity.setOnline(false);
        LoadingActivity splash = startFromLauncher();
        // Offline, 800 ms of looper time is enough for the connection panel to show, and the null
        // started activity proves the splash did not go on to Home.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.connection).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Connectivity.setOnline(true);
        // No idle follows the click, so the Home intent must already be recorded by the time
        // performClick returns.
        splash.findViewById(R.id.btn_reload).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
