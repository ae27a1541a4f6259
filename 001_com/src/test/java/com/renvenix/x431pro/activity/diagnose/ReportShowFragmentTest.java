/*
 * Drives the diagnosis report page inside DiagnoseActivity under Robolectric, against a local
 * report server whose base URL is stored in the app_settings preferences. Uploads, chat messages,
 * subscription lookups, scan posts and report checks all reach that server, and the tests read
 * them back with sent(path). Every test starts from a stored scan that the status page shows.
 * openReportOfTheScan taps that page's button to open the report, while open() prepares a given
 * report and adds the page directly. Taps go through bottom() or later(), which move the clock
 * forward so the report's tap filter does not drop them. Background work is awaited with
 * idleUntil, which runs the main looper between sleeps.
 */
package com.renvenix.x431pro.activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.diagnose.fragment.SystemStatusCodeFragment;
import com.renvenix.x431pro.activity.share.ShareActivity;
import com.renvenix.x431pro.module.diagnose.model.BasicDataStreamModel;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.diag.util.AppUtil;
import app.core.diag.widget.dialog.BaseDialog;
import app.diag.pro.utils.PathUtils;
import app.report.pdf.PdfReportTest;
import app.report.pdf.ReportPdfCreator;
import diagnose.ui.status.SystemStatusCodeListAdapterTest;
import lib.core.event.callback.ClickGuard;
import lib.core.pro.ui.diagnose.view.ReportSectionView;
import lib.core.pro.ui.diagnose.view.SystemStateView;
import printer.PrinterDevice;
import standin.ReportServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ReportShowFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReportServer server;
    private DiagnoseActivity activity;
    private ReportShowFragment page;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        app.getSharedPreferences("app_settings", 0).edit().putString("report_service_url", server.base()).commit();
        // Gives the external storage directory fixed file-system figures, so the page's storage
        // queries return values under Robolectric.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 100000, 100000);
        // Writes the shared test scan before the activity is built, so its status page shows that
        // scan's systems and codes.
        SystemStatusCodeListAdapterTest.writeScan(SystemStatusCodeListAdapterTest.SCAN);
        activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        ClickGuard.isFastClick(0, 13331);
    }

    /** The report's menu drops taps within a second of each other. */
    private void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        server.stop();
        // The printer is a shared singleton, so its connected flag is reset for the next test.
        PrinterDevice.getInstance().connected = false;
    }

    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries of 20 ms, about five seconds. This is longer than in the list tests
        // because saving, uploading and printing chain several background steps.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void openReportOfTheScan() {
        // The status page is the fragment in the container. The fourth child of its bottom bar
        // opens the report, and idling the looper commits that fragment change.
        SystemStatusCodeFragment status = (SystemStatusCodeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        ((ViewGroup) status.mContentView.findViewById(R.id.bottom_layout)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page = (ReportShowFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void open(DiagReportOrHistoryInfo report) {
        // Blocks until the report has been prepared, so the page finds its data ready when it is
        // added.
        ReportPdfCreator.prepare(app, report).blockingFirst();
        activity.addFragment(ReportShowFragment.class.getName(), null, true);
        shadowOf(Looper.getMainLooper()).idle();
        page = (ReportShowFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private TextView bottom(int textId) {
        // Moving the clock forward before each lookup means a click on the returned button is
        // never taken as a repeat of the previous tap.
        later();
        return page.findBottomButton(page.bottomLayout, app.getString(textId));
    }

    private List<String> sectionTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < page.reportAdapter.getAdaptersCount(); i++) {
            // Flattens every section into label=value strings, in adapter order, so a row can be
            // matched whatever section it is in.
            for (ReportSectionView.Row row : ((ReportSectionView) page.reportAdapter.findAdapterByIndex(i)).rows) {
                texts.add(row.label + "=" + row.value);
            }
        }
        return texts;
    }

    private void save() throws Exception {
        bottom(R.string.print_save_txt).performClick();
        // Saving starts a service. The test takes that intent and runs the report service itself,
        // then waits until the share button is enabled, which happens only once a file exists.
        Intent start = shadowOf(activity).getNextStartedService();
        PdfReportTest.runReportService(start);
        idleUntil(() -> page.findBottomButton(page.bottomLayout, app.getString(R.string.btn_share)).isEnabled());
    }

    @Test
    public void aDiagnosisReportIsShownSavedSharedPrintedUploadedAndDeleted() throws Exception {
        openReportOfTheScan();
        List<String> texts = sectionTexts();
        // The vehicle info header appears as a row with an empty value.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.str_vehicleinfo) + "="));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.my_customer_car_vin) + "=" + SystemStatusCodeListAdapterTest.VIN));
        assertTrue(texts.toString(), texts.contains("Engine=" + app.getString(R.string.systemstatus_dtc) + "2)"));
        assertTrue(texts.toString(), texts.contains("    P0420  Catalyst efficiency low=History"));
        // The seventh section is the system state view and not a plain row section.
        assertTrue(page.reportAdapter.findAdapterByIndex(6) instanceof SystemStateView);
        // Before saving, share and print are both disabled, because there is no PDF yet.
        assertFalse(bottom(R.string.btn_share).isEnabled());
        assertFalse(activity.titleButtons.getChildAt(ReportShowFragment.PRINT_BUTTON).isEnabled());

        save();
        // After the save, the upload runs in the background. The test waits until the page holds
        // the link the server returned.
        idleUntil(() -> !page.remoteReportUrl.isEmpty());
        assertTrue(new File(page.pdfFilePath).exists());
        assertTrue(activity.titleButtons.getChildAt(ReportShowFragment.PRINT_BUTTON).isEnabled());
        // Exactly one report upload is sent, and it carries the code descriptions. The first
        // report on this server gets the link ending in /report/1.
        assertEquals(1, server.sent("/cloud/report").size());
        assertTrue(server.sent("/cloud/report").get(0).contains("Catalyst efficiency low"));
        assertEquals(server.base() + "/report/report/1", page.remoteReportUrl);
        assertEquals(page.remoteReportUrl, page.reportInfo.getStrRemoteReportURL());

        bottom(R.string.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(page.pdfFilePath, share.getStringExtra("FilePath"));
        assertEquals(page.remoteReportUrl, share.getStringExtra("remoteReportURL"));

        // Print only reaches the device when it reports as connected. The wait ends once the file
        // is printed and the success toast shows.
        PrinterDevice.getInstance().connected = true;
        activity.titleButtons.getChildAt(ReportShowFragment.PRINT_BUTTON).performClick();
        idleUntil(() -> !PrinterDevice.getInstance().printed.isEmpty() && ShadowToast.getTextOfLatestToast().equals(app.getString(R.string.print_success)));
        assertEquals(page.pdfFilePath, PrinterDevice.getInstance().printed.get(0));
        assertEquals(app.getString(R.string.print_success), ShadowToast.getTextOfLatestToast());

        // Keeps the saved path so the check after the delete looks at the file that existed.
        String pdf = page.pdfFilePath;
        later();
        page.rightBottomClickEvent(0, null);
        // Menu position 0 deletes. Confirming with the second button removes the PDF and returns
        // the container to the status page.
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        ((Button) confirm.buttonBar.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(pdf).exists());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof SystemStatusCodeFragment);
    }

    @Test
    public void aSplitScreenShrinksTheReportToItsWindow() {
        openReportOfTheScan();
        // In split screen the text is scaled to 0.6 of its size. With a scaled density of 1, for
        // example, an 18 sp title label must measure about 10.8 px, within half a pixel.
        page.onMultiWindowModeChanged(true);
        ReportSectionView section = (ReportSectionView) page.reportAdapter.findAdapterByIndex(0);
        ReportSectionView.RowHolder holder = section.onCreateViewHolder(page.reportRecycler, ReportSectionView.TITLE);
        section.onBindViewHolder(holder, 0);
        float sp = app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * 0.6f * sp, ((TextView) holder.itemView.findViewById(R.id.tv_report_label)).getTextSize(), 0.5f);
    }

    @Test
    public void theQrShareWithoutALinkOffersTheRetry() {
        openReportOfTheScan();
        later();
        // Menu position 6 is the QR share. With no upload link yet, it offers a retry dialog
        // instead of a code.
        page.rightBottomClickEvent(6, null);
        BaseDialog retry = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tuv_report_upload_fail_tip), retry.messageView.getText().toString());
        assertEquals(app.getString(R.string.down_retry_txt), ((Button) retry.buttonBar.getChildAt(1)).getText().toString());
    }

    @Test
    public void aFailedUploadCanBeTriedAgainAndNoNetworkSaysSo() throws Exception {
        openReportOfTheScan();
        // With the server gone, the save still produces a PDF, but the upload fails and the link
        // stays empty.
        server.stop();
        save();
        idleUntil(() -> !page.systemStateUploaded);
        assertFalse(page.systemStateUploaded);
        assertEquals("", page.remoteReportUrl);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Calling the upload directly while the network reports disconnected shows the network
        // error toast instead of trying the server.
        page.uploadSystemState(page.reportInfo.getSystemStateBeanList(), 1, null);
        assertEquals(app.getString(R.string.report_show_upload_fail_network_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDataStreamReportShowsItsDataStream() {
        BasicDataStreamBean rpm = new BasicDataStreamBean();
        rpm.setTitle("Engine speed");
        rpm.setValue("750");
        rpm.setUnit("rpm");
        BasicDataStreamModel stream = new BasicDataStreamModel();
        stream.setDataStreamList(new ArrayList<>(Arrays.asList(rpm)));
        DiagReportOrHistoryInfo report = new DiagReportOrHistoryInfo();
        // Type 2 with a data stream model makes a data stream report. Its rows join value and unit
        // with a space, and it hides the QR share button.
        report.setType(2);
        report.setDataStreamModel(stream);
        report.setPdfFileName(new File(app.getCacheDir(), "stream.pdf").getPath());
        open(report);
        assertTrue(sectionTexts().contains("Engine speed=750 rpm"));
        assertEquals(View.GONE, bottom(R.string.report_qr_code_share).getVisibility());
    }

    @Test
    public void theBackKeyOfARemoteDiagnosisReportAsksBeforeLeaving() {
        DiagReportOrHistoryInfo report = new DiagReportOrHistoryInfo();
        // A type 1 report marked remote makes the back key ask before leaving, and the key is
        // consumed (onKeyDown returns true).
        report.setType(1);
        report.setRemoteReport(true);
        report.setPdfFileName(new File(app.getCacheDir(), "remote.pdf").getPath());
        open(report);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        BaseDialog ask = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.report_exit_without_upload), ask.messageView.getText().toString());
        ((Button) ask.buttonBar.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof SystemStatusCodeFragment);
    }

    @Test
    public void subscriptionLookupOpensTheHistoryOfASubscribedDevice() throws Exception {
        AppUtil.subscribeSupported = true;
        try {
            app.getSharedPreferences("app_settings", 0).edit().putString("serialNo", "SN1")
                    .putString("login_state", "1").commit();
            // The lookup needs the feature flag, a signed-in state, a serial number and a
            // subscription on the server. The result opens as a URL built from the serial and the
            // scan's VIN.
            server.subscribed.add("SN1");
            openReportOfTheScan();
            bottom(R.string.data_subscribe_car_history_fault_code).performClick();
            // Holds the started intent in a one-element array, because the lambda cannot assign a
            // local variable.
            Intent[] opened = new Intent[1];
            idleUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(server.base() + "/history?sn=SN1&vin=" + SystemStatusCodeListAdapterTest.VIN, opened[0].getDataString());
        } finally {
            AppUtil.subscribeSupported = false;
        }
    }

    @Test
    public void aRemoteDiagnosisUploadsTheScanAndSendsTheReportLinkToThePeer() throws Exception {
        app.getSharedPreferences("app_settings", 0).edit().putString("login_state", "1").commit();
        // The remote peer's id comes from the activity's intent extras; the chat message is
        // addressed to it.
        activity.getIntent().putExtra("remote_user_id", "u7").putExtra("remote_user_name", "Ann");
        DiagReportOrHistoryInfo report = new DiagReportOrHistoryInfo();
        report.setType(1);
        report.setRemoteReport(true);
        report.setPdfFileName(new File(app.getCacheDir(), "remote.pdf").getPath());
        open(report);
        // The send button's id comes from the bluetooth module's resources. Tapping it uploads the
        // scan and then posts the report link to the chat endpoint.
        activity.findViewById(com.renvenix.bluetooth.R.id.btn_send).performClick();
        List<String>[] chat = new List[1];
        idleUntil(() -> !(chat[0] = server.sent("/chat")).isEmpty());
        String uploaded = server.sent("/cloud/report").get(0);
        assertTrue(uploaded, uploaded.contains("\"report_type\":\"X2\"") && uploaded.contains("Radio")
                && uploaded.contains("Catalyst efficiency low") && uploaded.contains("C0040"));
        JsonObject message = new Gson().fromJson(chat[0].get(0), JsonObject.class);
        assertEquals("u7", message.get("to").getAsString());
        // The chat content is itself a JSON string, so it is parsed a second time to read the
        // report link.
        assertEquals(server.base() + "/report/report/1",
                new Gson().fromJson(message.get("content").getAsString(), JsonObject.class).get("url").getAsString());
        assertTrue(page.remoteSent);
    }

    @Test
    public void theDlUploadPostsTheScannedSystemsAndTheirCodes() throws Exception {
        // Both static flags turn on the automatic scan post when the report opens; finally turns
        // them off again.
        GDApplication.autoUploadEdition = true;
        AppUtil.dlUploadEnabled = true;
        try {
            openReportOfTheScan();
            idleUntil(() -> !server.sent("/v1/scans").isEmpty());
            JsonObject scan = new Gson().fromJson(server.sent("/v1/scans").get(0), JsonObject.class);
            JsonArray dtcs = scan.getAsJsonArray("dtcs");
            // The posted payload groups codes by system entry: four entries here, Engine first
            // with P0420 as its second code, and Radio in the fourth.
            assertEquals(4, dtcs.size());
            JsonObject engine = dtcs.get(0).getAsJsonObject().getAsJsonArray("modules").get(0).getAsJsonObject();
            assertEquals("Engine", engine.get("description").getAsString());
            assertEquals("P0420", engine.getAsJsonArray("codes").get(1).getAsJsonObject().get("code").getAsString());
            assertEquals("Radio", dtcs.get(3).getAsJsonObject().getAsJsonArray("modules").get(0).getAsJsonObject().get("description").getAsString());
            assertTrue(scan.toString().contains(SystemStatusCodeListAdapterTest.VIN));
        } finally {
            GDApplication.autoUploadEdition = false;
            AppUtil.dlUploadEnabled = false;
        }
    }

    @Test
    public void aRedReportIsCheckedOrKeptInATempFile() throws Exception {
        AppUtil.redReportDevice = true;
        try {
            openReportOfTheScan();
            idleUntil(() -> !server.sent("/report/check").isEmpty());
            assertTrue(server.sent("/report/check").get(0).contains("\"system_description\":\"Engine\""));
            // With the server stopped, the report JSON written as a temporary text file must leave
            // exactly one file in the root TEMP folder.
            server.stop();
            page.writeTempTxtReport(page.buildReportJson());
            assertEquals(1, new File(PathUtils.getRootPath() + "TEMP").listFiles().length);
        } finally {
            AppUtil.redReportDevice = false;
        }
    }
}
