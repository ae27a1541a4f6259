/*
 * Robolectric tests of HomePageActivityNew at 1280x720dp landscape: the tile grid and where each
 * tile leads, login through SignInService, the installer result that switches to the closed system
 * and reboots, offering the launcher APK, and portrait having no tiles. The helpers address tiles
 * by zero-based row and column in container and take the title button as the first child of
 * layout_title_buttons. Started activities and sent broadcasts are read from the shadow
 * application, and last picks the most recent broadcast with a given action.
 */
package com.renvenix.x431pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.data.ReportActivity;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.setting.SettingActivityForMacto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.diag.pro.utils.PathUtils;
import app.platform.main.home.HomePageController;
import app.platform.main.home.function.FunctionLauncher;
import sign.in.SignInService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomePageActivityNewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Row and column are zero-based, so (2, 1) is the middle tile of the third row.
     */
    private static View tile(HomePageActivityNew home, int row, int column) {
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.container)).getChildAt(row)).getChildAt(column);
    }

    private static String text(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_home_item_title)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only the start caused by its
     * own click.
     */
    private Intent clickAndGetStarted(HomePageActivityNew home, int row, int column) {
        tile(home, row, column).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static TextView titleButton(HomePageActivityNew home) {
        return (TextView) ((ViewGroup) home.findViewById(R.id.layout_title_buttons)).getChildAt(0);
    }

    @Test
    public void landscapeHomeShowsTheTilesAndRoutesThemToTheirScreens() {
        HomePageActivityNew home = Robolectric.buildActivity(HomePageActivityNew.class).setup().get();
        // The title joins the model name and the version.
        assertEquals("CRP919BT V1.00.001", home.getTitle().toString());
        ViewGroup container = (ViewGroup) home.findViewById(R.id.container);
        // Three rows, with two tiles in the first.
        assertEquals(3, container.getChildCount());
        assertEquals(2, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertEquals("Info center", text(tile(home, 2, 1)));

        assertEquals(SettingActivityForMacto.class.getName(), clickAndGetStarted(home, 2, 2).getComponent().getClassName());
        assertEquals(ReportActivity.class.getName(), clickAndGetStarted(home, 1, 1).getComponent().getClassName());
        assertEquals(DiagnoseActivity.class.getName(), clickAndGetStarted(home, 0, 1).getComponent().getClassName());
        // The mall tile names no class; it starts FunctionLauncher's action with the mall function
        // code as an int extra.
        Intent mall = clickAndGetStarted(home, 2, 0);
        assertEquals(FunctionLauncher.ACTION_FUNCTION, mall.getAction());
        assertEquals(HomePageController.FUNCTION_MALL, mall.getIntExtra("function_code", 0));

        // With activity checking on, the target of tile (0, 0) cannot be resolved, so the activity
        // shows the not_support toast instead.
        shadowOf(app).checkActivities(true);
        tile(home, 0, 0).performClick();
        assertEquals(app.getString(R.string.not_support), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingInShowsTheUserNameAndTheMessageBadge() {
        // The unread count is stored before the activity is built so the badge has a value after
        // login.
        app.getSharedPreferences("app_settings", 0).edit().putInt("unread_message_count", 3).commit();
        ActivityController<HomePageActivityNew> controller = Robolectric.buildActivity(HomePageActivityNew.class).setup();
        HomePageActivityNew home = controller.get();
        assertEquals("Login", titleButton(home).getText().toString());

        titleButton(home).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInService.class.getName(), started.getComponent().getClassName());
        // Pausing the home screen while sign-in runs means the later resume has to refresh the
        // title button and tiles.
        controller.pause();
        SignInService signIn = Robolectric.buildActivity(SignInService.class, started).setup().get();
        // The form is the content view's first child; child 0 is the name field and child 1 the
        // submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Tom");
        form.getChildAt(1).performClick();
        assertTrue(signIn.isFinishing());
        // Submitting finishes SignInService and sends a "login" broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "login".equals(i.getAction())));

        // After resume the title button shows the entered name, tile (1, 2) shows a visible badge
        // of 3, and the personal center tile adds the name on a second line.
        controller.resume();
        assertEquals("Tom", titleButton(home).getText().toString());
        TextView badge = (TextView) tile(home, 1, 2).findViewById(R.id.tv_home_item_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        assertEquals("Personal center\nTom", text(tile(home, 2, 2)));

        // Once logged in, the title button opens the settings screen instead of sign-in.
        titleButton(home).performClick();
        assertEquals(SettingActivityForMacto.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installResultSwitchesToTheClosedSystemAndReboots() throws Exception {
        HomePageActivityNew home = Robolectric.buildActivity(HomePageActivityNew.class).setup().get();
        // The result comes from the installer, which may install apps.
        shadowOf(app).grantPermissions(Manifest.permission.INSTALL_PACKAGES);
        // Return code 0 leaves the screen as it is, with no dialog.
        home.sendBroadcast(new Intent("mia_control_installApp_result").putExtra("returnCode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Return code 1 broadcasts the system status as closed with the launcher package and shows
        // a progress dialog.
        home.sendBroadcast(new Intent("mia_control_installApp_result").putExtra("returnCode", 1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent close = last(shadowOf(app).getBroadcastIntents(), "com.renvenix.system.status");
        assertTrue(close.getBooleanExtra("currentStatusClosed", false));
        assertEquals("com.renvenix.x431.crp919btlauncher", close.getStringExtra("cnlauncherPckName"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The device system reports the switch done two seconds later; the screen keeps running
        // and shows its tip meanwhile.
        Thread system = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeps in real time on its own thread, then sets the system_closed global
                    // setting the activity waits for.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
                Settings.Global.putInt(app.getContentResolver(), "system_closed", 1);
            }
        };
        system.start();
        // Looper time is simulated, so after three looper seconds the setting is still unset and
        // the dialog shows the configuration tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(R.string.configuration_system_tip),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Joining guarantees the setting is written before the looper advances again, after which
        // the dialog shows the reboot tip.
        system.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.reboot_system_tip),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The reboot broadcast can be sent from another thread, so this polls up to 80 times 100
        // ms.
        for (int i = 0; i < 80 && last(shadowOf(app).getBroadcastIntents(), "com.bsktek.systemui.reboot") == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(last(shadowOf(app).getBroadcastIntents(), "com.bsktek.systemui.reboot"));
    }

    /**
     * Scans every intent and keeps the last match, so a later broadcast overrides an earlier one;
     * returns null when none match.
     */
    private static Intent last(List<Intent> intents, String action) {
        Intent found = null;
        for (Intent intent : intents) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void offersTheLauncherApkOnlyWhileTheLauncherIsMissing() throws Exception {
        // The APK is placed under the root path before the activity is built; while the launcher
        // package is not installed, installLauncher sends an install request naming that file.
        File apk = new File(PathUtils.getRootPath() + "CRP919BTlauncher.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        HomePageActivityNew home = Robolectric.buildActivity(HomePageActivityNew.class).setup().get();
        home.installLauncher();
        assertEquals(apk.getPath(), last(shadowOf(app).getBroadcastIntents(), "mia_control_installApp").getStringExtra("filePath"));

        shadowOf(app).clearBroadcastIntents();
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.renvenix.x431.crp919btlauncher";
        // Once the launcher package is installed, installLauncher sends no install request.
        shadowOf(app.getPackageManager()).installPackage(launcher);
        home.installLauncher();
        assertNull(last(shadowOf(app).getBroadcastIntents(), "mia_control_installApp"));
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsNoTiles() {
        // In portrait the container has no tiles, and onKeyDown returns false for back, leaving
        // the key unhandled by this override.
        HomePageActivityNew home = Robolectric.buildActivity(HomePageActivityNew.class).setup().get();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());
        assertFalse(home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
    }
}
