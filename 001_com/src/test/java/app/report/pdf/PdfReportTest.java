/*
 * Tests the PDF report path: ReportPdfCreator.prepare takes a DiagReportOrHistoryInfo,
 * ReportIntentService writes the PDF when it gets a save intent and broadcasts a result, and
 * ReportFileUtils reads the text back. runReportService and pdfText are public and static so
 * PdfReportSaverTest can drive the same service. The tests build vehicle details, systems with
 * fault codes, data stream rows and mileage readings, then assert section headings, counts and
 * values in the extracted text. The third test checks that a type other than pdf is reported as
 * not saved and echoed back.
 */
package app.report.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicECUInfoBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.MulODOInfo;
import com.renvenix.x431pro.activity.pdf.ReportIntentService;
import com.renvenix.x431pro.module.diagnose.model.BasicDataStreamModel;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.pro.utils.print.ReportFileUtils;

@RunWith(RobolectricTestRunner.class)
public class PdfReportTest {

    /**
     * Each test gets its own folder, which JUnit deletes afterwards, so report.pdf never leaks
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the report service on a save request and returns the result broadcast. */
    public static Intent runReportService(Intent request) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier broadcasts makes the first one seen belong to this service run.
        shadowOf(app).clearBroadcastIntents();
        // Creates the service with the request intent and delivers it with flags 0 and start id 1.
        Robolectric.buildService(ReportIntentService.class, request).create().startCommand(0, 1);
        // The result can arrive from another thread, so this polls up to 300 times 20 ms, about
        // six seconds, before failing.
        for (int i = 0; i < 300; i++) {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            if (!sent.isEmpty()) {
                return sent.get(0);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result broadcast");
    }

    public static String pdfText(String path) {
        return ReportFileUtils.readPdfText(RuntimeEnvironment.getApplication(), path);
    }

    /**
     * The varargs become a mutable list; with no codes the system has an empty fault list and
     * counts as healthy.
     */
    private static BasicSystemStatusBean system(String name, BasicFaultCodeBean... codes) {
        BasicSystemStatusBean system = new BasicSystemStatusBean();
        system.setSystemName(name);
        system.setSystemFaultCodeBean(new ArrayList<>(Arrays.asList(codes)));
        return system;
    }

    /**
     * The range goes into srcStandardValue, which the report prints only when the model's
     * standard-value flag is "1".
     */
    private static BasicDataStreamBean row(String title, String value, String range, String unit) {
        BasicDataStreamBean bean = new BasicDataStreamBean();
        bean.setTitle(title);
        bean.setValue(value);
        bean.setSrcStandardValue(range);
        bean.setUnit(unit);
        return bean;
    }

    private String writeReport(DiagReportOrHistoryInfo info) throws Exception {
        info.setPdfFileName(new File(tmp.getRoot(), "report.pdf").getPath());
        // blockingFirst waits for the first emission of prepare, so the report data is in place
        // before the service is asked to save.
        ReportPdfCreator.prepare(RuntimeEnvironment.getApplication(), info).blockingFirst();
        // The service reads the reprot_type extra as spelled here and echoes it in the result.
        Intent result = runReportService(new Intent("com.renvenix.report.action_save").putExtra("reprot_type", "pdf"));
        assertEquals("com.renvenix.report.action_result", result.getAction());
        assertEquals("pdf", result.getStringExtra("reprot_type"));
        assertTrue(result.getBooleanExtra("save_result", false));
        return pdfText(info.getPdfFileName());
    }

    @Test
    public void writesCoverSystemsFaultCodesDataStreamAndMileage() throws Exception {
        DiagReportOrHistoryInfo info = new DiagReportOrHistoryInfo();
        info.setStrcarType("AUDI");
        info.setStrCarVin("WAUZZZ8K9BA000001");
        // Engine with two codes and ABS with none give two systems tested, two fault codes and one
        // abnormal system.
        info.setSystemStateBeanList(new ArrayList<>(Arrays.asList(
                system("Engine", new BasicFaultCodeBean("P0301", "Cylinder 1 misfire", "Current"),
                        new BasicFaultCodeBean("P0420", "Catalyst efficiency low", "History")),
                system("ABS"))));
        BasicDataStreamModel stream = new BasicDataStreamModel();
        // "1" makes the range column appear, so 600-900 shows up in the text.
        stream.setHaveStandValue("1");
        stream.setDataStreamList(new ArrayList<>(Arrays.asList(row("Engine speed", "750", "600-900", "rpm"),
                row("Coolant", "88", "80-105", "C"), row("Battery", "12.6", "11-15", "V"))));
        info.setDataStreamModel(stream);
        MulODOInfo odo = new MulODOInfo("Instrument");
        // The two odometer values print as "12000 km, 12050 km", and the ECU entry prints its
        // value with its unit.
        odo.getOdoList().addAll(Arrays.asList("12000", "12050"));
        odo.getBasicECUInfoList().add(new BasicECUInfoBean("Service interval", "3000", "km"));
        info.setMulODOInfoArrayList(new ArrayList<>(Arrays.asList(odo)));

        String text = writeReport(info);
        assertTrue(text, text.contains("Vehicle information") && text.contains("AUDI") && text.contains("WAUZZZ8K9BA000001"));
        assertTrue(text, text.contains("Systems tested (2)"));
        assertTrue(text, text.contains("Fault codes (2)") && text.contains("Abnormal systems (1)"));
        assertTrue(text, text.contains("P0420") && text.contains("Catalyst efficiency low"));
        assertTrue(text, text.contains("Data stream") && text.contains("600-900") && text.contains("12.6"));
        assertTrue(text, text.contains("Mileage test result") && text.contains("12000 km, 12050 km")
                && text.contains("3000 km"));
    }

    @Test
    public void noStandardRangeWithoutTheFlagAndNoAbnormalBlockWithoutErrors() throws Exception {
        DiagReportOrHistoryInfo info = new DiagReportOrHistoryInfo();
        info.setSystemStateBeanList(new ArrayList<>(Arrays.asList(system("ABS"))));
        BasicDataStreamModel stream = new BasicDataStreamModel();
        // "0" hides the range column, so 600-900 is absent and "--" stands in its place.
        stream.setHaveStandValue("0");
        stream.setDataStreamList(new ArrayList<>(Arrays.asList(row("Engine speed", "750", "600-900", "rpm"))));
        info.setDataStreamModel(stream);

        String text = writeReport(info);
        // A system without codes shows OK, missing voltage prints "Vehicle voltage: --", and no
        // odometer list means no mileage section.
        assertTrue(text, text.contains("Systems tested (1)") && text.contains("OK"));
        assertTrue(text, text.contains("Vehicle voltage: --"));
        assertFalse(text, text.contains("Abnormal systems"));
        assertFalse(text, text.contains("600-900"));
        assertTrue(text, text.contains("--"));
        assertFalse(text, text.contains("Mileage test result"));
    }

    @Test
    public void nothingKeptOrAnotherTypeReportsNotSaved() throws Exception {
        // The default true in getBooleanExtra means the assertion passes only if the service
        // explicitly sent false.
        Intent result = runReportService(new Intent("com.renvenix.report.action_save").putExtra("reprot_type", "txt"));
        assertFalse(result.getBooleanExtra("save_result", true));
        assertEquals("txt", result.getStringExtra("reprot_type"));
    }
}
