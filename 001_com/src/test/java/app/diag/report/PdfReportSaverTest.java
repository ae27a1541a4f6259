/*
 * Tests for PdfReportSaver: saving a history record as a PDF through the report service, refusing
 * when free storage is low, and formatting the report date from a preference. The first test calls
 * generatePdf and waits for the service start intent. It then runs ReportIntentService through
 * PdfReportTest.runReportService and polls the main looper until the callback writes to outcome. A
 * second generatePdf for the same record must answer at once with the existing path and start no
 * service. Every callback lands in the one outcome builder as "ok:" or "fail:" text, so each
 * assertion compares a single string.
 */
package app.diag.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.pdf.ReportIntentService;
import com.renvenix.x431pro.module.history.model.VehicleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.report.pdf.PdfReportTest;

@RunWith(RobolectricTestRunner.class)
public class PdfReportSaverTest {

    private final StringBuilder outcome = new StringBuilder();
    /**
     * Appends rather than replaces, so a second callback in one test would make the string
     * comparison fail; the first test clears outcome before its second call.
     */
    private final PdfReportSaver.SaveCallback callback = new PdfReportSaver.SaveCallback() {
        @Override
        public void onSuccess(String pdfPath) {
            outcome.append("ok:").append(pdfPath);
        }

        @Override
        public void onFailure(int errorCode) {
            outcome.append("fail:").append(errorCode);
        }
    };

    private static VehicleInfo record() {
        VehicleInfo info = new VehicleInfo();
        info.setVIN("V1");
        info.setTimeStamp("2026-01-02 10:20:30");
        info.setCar_name("AUDI");
        info.setModel("A4");
        info.setYear("2019");
        info.setMileage("52000");
        info.setVehicleUID("UID-9");
        return info;
    }

    /**
     * Registers StatFs numbers for external storage at 256 free and available blocks per megabyte,
     * so 100 gives 25600 blocks; the int cast only suits small megabyte values.
     */
    private static void freeSpace(long megabytes) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, (int) (megabytes * 256), (int) (megabytes * 256));
    }

    @Test
    public void savesTheHistoryRecordAsAPdfAndReturnsItAfterwards() throws Exception {
        freeSpace(100);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PdfReportSaver saver = new PdfReportSaver();
        // The empty second argument still produces a file named from the record's VIN and
        // timestamp, as asserted below.
        saver.generatePdf(activity, "", record(), "{}", "V2.1", callback);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = null;
        // The start intent shows up asynchronously, so this polls up to 200 times 20 ms, idling
        // the main looper each round so posted work can run.
        for (int i = 0; i < 200 && start == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            start = shadowOf(activity).getNextStartedService();
        }
        assertEquals(ReportIntentService.class.getName(), start.getComponent().getClassName());
        PdfReportTest.runReportService(start);
        // The callback comes after the service's result, so this polls again, up to 100 times 10
        // ms, until outcome is non-empty.
        for (int i = 0; i < 100 && outcome.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The file name is the VIN, an underscore and the timestamp with its space and colons
        // dropped but its hyphens kept.
        String path = PdfReportSaver.reportDir + "V1_2026-01-02102030.pdf";
        assertEquals("ok:" + path, outcome.toString());
        String text = PdfReportTest.pdfText(path);
        // Mileage appears with a " km" suffix in the PDF text.
        assertTrue(text, text.contains("AUDI") && text.contains("A4") && text.contains("2019") && text.contains("52000 km"));
        assertTrue(text, text.contains("V2.1"));

        outcome.setLength(0);
        // A fresh saver is used, so the immediate answer depends on the file on disk, not on state
        // kept by the first saver; no looper idling is needed.
        new PdfReportSaver().generatePdf(activity, "", record(), "{}", "V2.1", callback);
        assertEquals("ok:" + path, outcome.toString());
        assertNull(shadowOf(activity).getNextStartedService());
        saver.release();
        // Deleting the PDF keeps other tests from finding an existing report.
        new File(path).delete();
    }

    @Test
    public void refusesOnLowStorage() {
        // Two megabytes is below the saver's limit, so it fails with code 1, shows the low-storage
        // toast and starts no service.
        freeSpace(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PdfReportSaver().generatePdf(activity, "HIST", record(), "{}", "V2.1", callback);
        assertEquals("fail:1", outcome.toString());
        assertEquals(activity.getString(R.string.txt_less_storage_space), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void monthFirstSettingReordersTheReportDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PdfReportSaver saver = new PdfReportSaver();
        // Sets the context field directly so formatTimeStamp can read preferences without going
        // through generatePdf.
        saver.context = activity;
        // With no date_format preference the timestamp comes back unchanged.
        assertEquals("2026-01-02 10:20:30", saver.formatTimeStamp("2026-01-02 10:20:30"));
        // The month-first pattern moves month and day ahead of the year with slashes and keeps the
        // time part.
        activity.getSharedPreferences("app_settings", 0).edit().putString("date_format", "MM/dd/yyyy").commit();
        assertEquals("01/02/2026 10:20:30", saver.formatTimeStamp("2026-01-02 10:20:30"));
        // Input that does not parse is returned as given.
        assertEquals("bad", saver.formatTimeStamp("bad"));
    }
}
