/*
 * Tests the record list page hosted by ReportActivity, using record files written to the data
 * stream folder with controlled modification times. Through the page's bottom buttons the tests
 * check newest-first ordering, select-all, share as a zip or by mail, delete with confirmation,
 * replay, refusal of replay while recording, and the date and make filter tabs. The setup leaves a
 * non-record file in the folder, which must never be listed. Work that finishes on a background
 * thread is awaited with idleUntil, which runs posted main-thread tasks between short sleeps.
 * tearDown resets the static flags that some tests switch on, so later tests start clean.
 */
package com.renvenix.x431pro.activity.data.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.data.ReplayActivity;
import com.renvenix.x431pro.activity.data.ReportActivity;
import com.renvenix.x431pro.activity.share.ShareActivity;
import com.renvenix.x431pro.module.diagnose.model.DiagnoseRunningInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import app.core.diag.widget.dialog.BaseDialog;
import app.diag.pro.activity.diagnose.DiagnoseState;
import app.diag.pro.utils.PathUtils;
import app.diag.report.ReportGroupItem;
import standin.MailServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayBackFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(PathUtils.getDataStreamDir());
    private PlayBackFragment page;

    @Before
    public void setUp() throws Exception {
        dir.mkdirs();
        record("AUDI_a.x431", "2026-01-02 10:00");
        record("BMW_b.x431", "2026-01-05 09:30");
        record("AUDI_c.x431", "2026-02-01 08:15");
        // A file without the record extension; every listing assertion below leaves it out.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{1});
    }

    @After
    public void tearDown() {
        // Both are static, so a value left set here would leak into the next test in the same JVM.
        GDApplication.emailShareEdition = false;
        DiagnoseState.runningInfo = null;
    }

    private void record(String name, String time) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        // The time is parsed in the default time zone. Only the relative order of the records
        // matters to the list, and the date tab also uses the calendar day.
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime());
    }

    private void open() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // The record list page is the fragment placed in the activity's fragment container right
        // after setup.
        page = (PlayBackFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private List<String> shownNames() {
        ListView list = (ListView) page.mContentView.findViewById(R.id.list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row fresh with a null convertView, so the names come from the adapter's
            // data and not from rows on screen. Shown names carry no extension.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_report_name)).getText().toString());
        }
        return names;
    }

    private Button bottom(int index) {
        // Children of the bottom bar by position: 0 toggles select-all, 1 shares, 2 deletes, as
        // the tests below use them.
        return (Button) ((ViewGroup) page.mContentView.findViewById(R.id.bottom_layout)).getChildAt(index);
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 100 tries of 20 ms (about two seconds). A timeout then shows up
        // as a failed assertion that follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsSelectsSharesDeletesAndReplaysRecords() throws Exception {
        open();
        // Newest modification time first: the latest of the three records heads the list and the
        // oldest ends it.
        assertEquals(List.of("AUDI_c", "BMW_b", "AUDI_a"), shownNames());

        bottom(0).performClick();
        assertEquals(app.getString(R.string.common_unselect), bottom(0).getText().toString());
        // The first tap checks all three rows and relabels the button; the second clears them and
        // restores the label.
        assertEquals(3, page.reportAdapter.getCheckedCount());
        bottom(0).performClick();
        assertEquals(app.getString(R.string.common_select), bottom(0).getText().toString());
        assertEquals(0, page.reportAdapter.getCheckedCount());

        // Checks the first and last rows, which are the newest and the oldest AUDI records.
        page.reportAdapter.toggleItem(0);
        page.reportAdapter.toggleItem(2);
        bottom(1).performClick();
        // The zip is built off the main thread, and ShareActivity only starts once its result is
        // posted back, so the test waits for it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File zip = new File(share.getStringExtra("FilePath"));
        // Only the two checked records are packed, under their file names; the unchecked BMW
        // record stays out.
        assertEquals("SHARE_REPORT.zip", zip.getName());
        try (ZipFile entries = new ZipFile(zip)) {
            assertEquals(2, entries.size());
            assertTrue(entries.getEntry("AUDI_c.x431") != null && entries.getEntry("AUDI_a.x431") != null);
        }

        page.reportAdapter.clearChecks();
        page.reportAdapter.toggleItem(1);
        bottom(2).performClick();
        // The delete button only asks first. The second button of the dialog's bar confirms, and
        // after that both the file and its row are gone.
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        ((Button) confirm.buttonBar.getChildAt(1)).performClick();
        assertFalse(new File(dir, "BMW_b.x431").exists());
        assertEquals(List.of("AUDI_c", "AUDI_a"), shownNames());

        ListView list = (ListView) page.mContentView.findViewById(R.id.list_view);
        // After the delete, position 1 is the oldest record, so the replay intent must carry that
        // record's full path.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(dir.getPath() + "/AUDI_a.x431", replay.getStringExtra("report_name"));
    }

    @Test
    public void aRecordGoneBeforeItIsZippedFailsTheShare() throws Exception {
        open();
        page.reportAdapter.toggleItem(0);
        // The record is checked while it still exists and removed before sharing, so zipping
        // fails. The page reports this with a toast and starts no activity.
        new File(dir, "AUDI_c.x431").delete();
        bottom(1).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.share_failure), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recordsSavedAtTheSameTimesAreListedNewestFirst() throws Exception {
        // Adds 20 more records at each of the three existing times, 63 in all. Records that share
        // a time may appear in any order among themselves.
        for (int i = 0; i < 20; i++) {
            record("AUDI_d" + i + ".x431", "2026-01-02 10:00");
            record("BMW_e" + i + ".x431", "2026-01-05 09:30");
            record("AUDI_f" + i + ".x431", "2026-02-01 08:15");
        }
        open();
        List<String> names = shownNames();
        assertEquals(63, names.size());
        // Only the group is fixed: the first row is one of the latest-time records and the last
        // row one of the earliest.
        assertTrue(names.get(0).startsWith("AUDI_c") || names.get(0).startsWith("AUDI_f"));
        assertTrue(names.get(62).startsWith("AUDI_a") || names.get(62).startsWith("AUDI_d"));
    }

    @Test
    public void shareOrDeleteWithNothingCheckedOnlyHints() {
        open();
        bottom(1).performClick();
        // With nothing checked, share only shows a hint, and delete opens no confirmation dialog
        // at all.
        assertEquals(app.getString(R.string.toast_need_one_report), ShadowToast.getTextOfLatestToast());
        bottom(2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void replayIsRefusedWhileARecordingRuns() {
        open();
        DiagnoseState.runningInfo = new DiagnoseRunningInfo();
        // Marks a data stream recording as running through the shared static state; tearDown
        // clears it again.
        DiagnoseState.runningInfo.setDatastreamRecord(true);
        ListView list = (ListView) page.mContentView.findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_mustbe_stop_record), ShadowToast.getTextOfLatestToast());
    }

    private void tapDateRow(int flatPosition) {
        ExpandableListView list = page.dateExpandList;
        // getChildAt counts only visible rows, so the flat list position is turned into a child
        // index by subtracting the first visible position.
        list.performItemClick(list.getChildAt(flatPosition - list.getFirstVisiblePosition()), flatPosition, flatPosition);
    }

    @Test
    public void dateTabShowsTheDaysAtOnceAndBothTabsFilterTheList() throws Exception {
        record("trip.x431", "2026-01-03 12:00");
        open();
        shadowOf(Looper.getMainLooper()).idle();
        // The date tab is filled as soon as the page opens, with the newest month as its first
        // group and no tap needed.
        assertEquals("2026-02", ((ReportGroupItem) page.dateAdapter.getGroup(0)).getTitle());
        // Months with their days under them: 2026-02, 02-01, 2026-01, 01-05, 01-03, 01-02.
        assertEquals(6, page.dateExpandList.getCount());
        // Flat position 2 is the earlier month's group row. Tapping it lists that month's three
        // records, newest first.
        tapDateRow(2);
        assertEquals(List.of("BMW_b", "trip", "AUDI_a"), shownNames());
        // Flat position 5 is the earliest day, which holds only the oldest record.
        tapDateRow(5);
        assertEquals(List.of("AUDI_a"), shownNames());

        // Page 1 of the pager is the make tab, which lists the two makes found in the file name
        // prefixes.
        page.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.makeAdapter.getCount());
        int audi = page.makeAdapter.items.indexOf("AUDI");
        page.makeListView.performItemClick(null, audi, audi);
        // The result includes an AUDI record outside the day picked before, so a make pick
        // replaces the date filter rather than adding to it.
        assertEquals(List.of("AUDI_c", "AUDI_a"), shownNames());
        assertEquals("AUDI", page.makeAdapter.getSelectedItem());
    }

    @Test
    public void anEmptyFolderDisablesTheButtons() {
        for (File file : dir.listFiles()) {
            file.delete();
        }
        open();
        assertTrue(shownNames().isEmpty());
        // With an empty folder all three bottom buttons are disabled, not just left without
        // effect.
        assertFalse(bottom(0).isEnabled());
        assertFalse(bottom(1).isEnabled());
        assertFalse(bottom(2).isEnabled());
    }

    @Test
    public void emailEditionMailsTheZipAndDeletesIt() throws Exception {
        MailServer mail = new MailServer();
        try {
            GDApplication.emailShareEdition = true;
            // Points the mail service at the local test server and sets the recipient. The edition
            // flag also relabels the share button.
            app.getSharedPreferences("app_settings", 0).edit().putString("mail_service_url", mail.url())
                    .putString("share_email", "shop@example.org").commit();
            open();
            assertEquals(app.getString(R.string.button_share_by_email), bottom(1).getText().toString());
            page.reportAdapter.toggleItem(0);
            bottom(1).performClick();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
            assertEquals("shop@example.org", mail.mails.get(0).to);
            assertEquals("SHARE_REPORT.zip", mail.mails.get(0).name);
            // The zip is mailed instead of opened in ShareActivity, and it no longer exists in the
            // folder after a successful send.
            assertFalse(new File(dir, "SHARE_REPORT.zip").exists());
        } finally {
            mail.stop();
        }
    }
}
