/*
 * Robolectric tests drive the settings screen by tapping its rows and checking what each tap
 * causes: which fragment lands in fragment_container, which row is activated, and side effects
 * such as tracking logs, toasts, dialogs and started activities. The open helper builds a fresh
 * SettingActivityForMacto through setup(). The tap helper advances the shadow clock, clicks a row
 * and idles the main looper, so posted work has finished before assertions run. Preferences
 * written before open() shape which rows show. The static BaseActivity.isDownloadBinRunning flag
 * is shared across tests and is reset after each one.
 */
package com.renvenix.x431pro.activity.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.mine.MyOrderFragment;
import com.renvenix.x431pro.activity.setting.AboutFragment;
import com.renvenix.x431pro.activity.setting.DisplayFragment;
import com.renvenix.x431pro.activity.setting.SettingActivityForMacto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.core.diag.util.NetworkUtils;
import app.platform.main.home.account.manager.AccountManager;
import app.core.diag.widget.dialog.BaseDialog;
import sign.in.SignInService;

/**
 * Every test runs under a 1280dp by 720dp landscape configuration, so resources and layouts
 * resolve for that screen shape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingFragmentNewTest {

    /**
     * Used for strings, the "app_settings" preferences and shadowOf lookups of started activities
     * and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() or directly by a test; tap and page read it, so one of those must run first.
     */
    private SettingActivityForMacto activity;

    @Before
    public void setUp() {
        NetworkUtils.isFastClick(0);
    }

    @After
    public void tearDown() {
        // The static flag is set by the download test; resetting it keeps later tests from seeing
        // every row blocked.
        BaseActivity.isDownloadBinRunning = false;
    }

    private void open() {
        // setup() drives the activity through creation to resumed, so its rows exist before any
        // findViewById.
        activity = Robolectric.buildActivity(SettingActivityForMacto.class).setup().get();
    }

    private void tap(int rowId) {
        // Moving the clock one second past the previous tap lets the click through the fast-click
        // check; the untimed click in the download test shows that a click without this advance is
        // dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(rowId).performClick();
        // Runs work posted to the main looper, such as fragment transactions, so page() sees the
        // result of the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        // Returns null when no fragment has been added, which is how blocked rows and the
        // login-only row are detected.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void prefs(String key, String value) {
        // commit() writes synchronously, so the value is stored before the screen or a tap reads
        // it; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("app_settings", 0).edit().putString(key, value).commit();
    }

    @Test
    public void aboutOpensItsPageHighlightedAndTracked() {
        open();
        // With default preferences, a fresh screen hides the order, card status and sample rows
        // and labels the button with login_right.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_card_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sample_ds).getVisibility());
        assertEquals(app.getString(R.string.login_right), ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());

        tap(R.id.ll_about);
        assertTrue(page() instanceof AboutFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_about).isActivated());
        assertFalse(activity.findViewById(R.id.ll_general).isActivated());
        // Only the first EventTracker entry is checked, so the About tap must be the first tracked
        // event in this test.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.endsWith("关于"));

        // Moving to another row moves the highlight: General turns on and About turns off.
        tap(R.id.ll_general);
        assertTrue(activity.findViewById(R.id.ll_general).isActivated());
        assertFalse(activity.findViewById(R.id.ll_about).isActivated());
    }

    @Test
    public void displayShowsItsPageAtOnce() {
        open();
        tap(R.id.ll_mine_display);
        assertTrue(page() instanceof DisplayFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_mine_display).isActivated());
    }

    @Test
    public void aPageWithoutARowClearsTheHighlightAndAFreshScreenLightsNone() {
        // The controller is kept so the first activity can be driven through pause, stop and
        // destroy later.
        ActivityController<SettingActivityForMacto> first = Robolectric.buildActivity(SettingActivityForMacto.class).setup();
        activity = first.get();
        tap(R.id.ll_print_info);
        assertTrue(activity.findViewById(R.id.ll_print_info).isActivated());
        // Favorites opens a page that no row stands for, so the print row's highlight is cleared
        // and no row is lit.
        tap(R.id.ll_favorites);
        assertFalse(activity.findViewById(R.id.ll_print_info).isActivated());

        tap(R.id.ll_about);
        // About was highlighted on the destroyed instance; the new instance, even after pause and
        // resume, starts with it unlit.
        first.pause().stop().destroy();
        ActivityController<SettingActivityForMacto> again = Robolectric.buildActivity(SettingActivityForMacto.class).setup();
        again.pause().resume();
        assertFalse(again.get().findViewById(R.id.ll_about).isActivated());
    }

    @Test
    public void rowsFollowSerialNumberAndPreferences() {
        // An empty serialNo and a set carSerialNo, plus the two boolean flags, are stored before
        // open() so the screen's first build sees them.
        prefs("serialNo", "");
        prefs("carSerialNo", "CAR-7");
        app.getSharedPreferences("app_settings", 0).edit().putBoolean("is_enable_sample_ds", true)
                .putBoolean("debug_diagnose_data", true).commit();
        open();
        // With an empty serialNo the order row stays hidden, while the sample row shows because
        // its flag is on.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_order).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sample_ds).getVisibility());

        // Rewritten just before the tap so the empty value is what the click path reads.
        prefs("serialNo", "");
        // performClick works on the hidden row; the order page receives "CAR-7" as its serialNo
        // argument, the carSerialNo value used when serialNo is empty.
        tap(R.id.ll_my_order);
        assertTrue(page() instanceof MyOrderFragment);
        assertEquals("CAR-7", page().getArguments().getString("serialNo"));

        tap(R.id.ll_diagnose_data_debug);
        assertTrue(activity.findViewById(R.id.ll_diagnose_data_debug).isActivated());
    }

    @Test
    public void everyRowIsBlockedWhileABinDownloadRunsAndFastTapsAreDropped() {
        open();
        // Set after open(), so only the click path checks it: the tap shows the
        // downloadbin_exit_hit toast and adds no page.
        BaseActivity.isDownloadBinRunning = true;
        tap(R.id.ll_about);
        assertNull(page());
        assertEquals(app.getString(R.string.downloadbin_exit_hit), ShadowToast.getTextOfLatestToast());

        BaseActivity.isDownloadBinRunning = false;
        tap(R.id.ll_about);
        // No clock advance before this click, so it falls inside the fast-click window and About
        // stays on screen.
        activity.findViewById(R.id.ll_general).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof AboutFragment);
    }

    @Test
    public void clearCacheAsksFirstThenClearsAndRestarts() throws Exception {
        open();
        // A file in the cache directory shows whether clearing really happened.
        File cached = new File(app.getCacheDir(), "old.tmp");
        cached.createNewFile();
        tap(R.id.ll_clear_cache);
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clear_cache_tip), dialog.messageView.getText().toString());
        ((Button) dialog.buttonBar.getChildAt(0)).performClick();
        // The first button in the dialog's bar closes it without clearing, so the file survives.
        assertTrue(cached.exists());

        tap(R.id.ll_clear_cache);
        dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.buttonBar.getChildAt(1)).performClick();
        // The second button deletes the cache contents and starts an activity with
        // FLAG_ACTIVITY_CLEAR_TASK, which restarts the app in a fresh task.
        assertFalse(cached.exists());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void loginLabelFollowsTheLoginBroadcastsAndLoginRowsAskToSignIn() {
        open();
        // While signed out, this row adds no page and starts SignInService instead.
        tap(R.id.ll_personal_info);
        assertNull(page());
        assertEquals(SignInService.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The label follows broadcasts with actions "login" and "logout"; idling the looper lets
        // the receiver run before the text is read.
        activity.sendBroadcast(new Intent("login"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = (TextView) activity.findViewById(R.id.btn_login);
        assertEquals(app.getString(R.string.exit_login), label.getText().toString());
        activity.sendBroadcast(new Intent("logout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_right), label.getText().toString());

        // Signing in shows the user type row only where that feature is on.
        AccountManager.getInstance().signIn(app, "u1", "Tom");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_user_type_manage).getVisibility());
    }
}
