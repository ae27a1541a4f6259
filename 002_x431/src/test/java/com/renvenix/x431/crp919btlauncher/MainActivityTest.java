/*
 * Checks that MainActivity launches the target app and relaunches it on each resume until a
 * shutdown broadcast. It also checks that the activity keeps polling while the target is missing
 * and that it consumes only the back key. Its two static helpers are also used by LauncherStart
 * and MyServiceTest: installTarget makes the package manager report the target package, and
 * nextStarted collects the next start intent from the application-wide queue.
 */
package com.renvenix.x431.crp919btlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.renvenix.x431.common.Parameters;
import com.renvenix.x431.pad3launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only the package name is filled in; the tests rely on isAppInstalled looking at nothing more
     * than whether that name is registered.
     */
    public static void installTarget() {
        PackageInfo info = new PackageInfo();
        info.packageName = Parameters.package_name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits up to two seconds of real time for an activity started from a background thread. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 200 tries 10 ms apart give the two-second limit. Each getNextStartedActivity call
        // removes the intent it returns, so a second call waits for a further start.
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void launchesTheInstalledTargetThenRelaunchesOnResumeUntilShutdown() throws Exception {
        // The package is installed before setup, so the first check after onCreate already finds
        // it.
        installTarget();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.logo));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        Intent first = nextStarted();
        assertNotNull(first);
        assertEquals(Parameters.package_name, first.getComponent().getPackageName());
        assertEquals("com.renvenix.x431.crp919bt.WelcomeActivity", first.getComponent().getClassName());
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A pause and resume on the main thread starts the target synchronously, so the intent is
        // read straight from the activity with no wait.
        controller.pause().resume();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(first.getComponent(), again.getComponent());
        // The whole flag value is compared, so any extra flag added to the relaunch intent fails
        // this.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, again.getFlags());

        activity.sendBroadcast(new Intent("android.intent.action.ACTION_SHUTDOWN"));
        // Idling the main looper delivers the shutdown broadcast to the activity before the next
        // resume is checked.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keepsPollingUntilTheTargetIsInstalled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no target installed this waits the full two seconds and must still see no start.
        assertNull(nextStarted());
        assertFalse(activity.isAppInstalled(activity, Parameters.package_name));
        installTarget();
        assertNotNull(nextStarted());
    }

    @Test
    public void swallowsBackAndPassesOtherKeys() {
        installTarget();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // True means the back key was consumed; false for the menu key leaves it to the default
        // handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }
}
