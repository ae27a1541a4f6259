/*
 * Runs each request on IntentService's worker thread, one at a time, so the PDF is written off the
 * main thread. A save request of type pdf takes the first kept report from ReportPdfCreator and
 * writes it with iText. Every save request, of any type, ends in one result broadcast limited to
 * this app's package. save_result is false when no report was kept or writing failed.
 */
package com.renvenix.x431pro.activity.pdf;

import android.app.IntentService;
import android.content.Intent;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.report.pdf.OdoSectionWriter;
import app.report.pdf.PdfReportBuilder;
import app.report.pdf.ReportPdfCreator;

/**
 * Writes the kept report (see ReportPdfCreator) to its PDF file on "com.renvenix.report.action_save"
 * with "reprot_type" pdf: the cover, then each part the report holds. The outcome is broadcast as
 * "com.renvenix.report.action_result" with "reprot_type" and "save_result".
 */
public class ReportIntentService extends IntentService {

    public ReportIntentService() {
        super("ReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and other actions return without any broadcast.
        if (intent == null || !"com.renvenix.report.action_save".equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra("reprot_type");
        boolean saved = false;
        if ("pdf".equals(type)) {
            // blockingFirst(null) waits for the first kept report and gives null when none is
            // emitted, which counts as a failed save.
            DiagReportOrHistoryInfo info = ReportPdfCreator.with(this).blockingFirst(null);
            saved = info != null && writePdf(info);
        }
        sendBroadcast(new Intent("com.renvenix.report.action_result").setPackage(getPackageName())
                .putExtra("reprot_type", type).putExtra("save_result", saved));
    }

    private boolean writePdf(DiagReportOrHistoryInfo info) {
        // A4 page with 36-point margins on all four sides, half an inch each.
        Document document = new Document(new Rectangle(PageSize.A4), 36, 36, 36, 36);
        try (OutputStream out = new FileOutputStream(info.getPdfFileName())) {
            // iText needs the writer attached before open; after that, every element added to the
            // document goes into out.
            PdfWriter.getInstance(document, out);
            document.open();
            PdfReportBuilder builder = PdfReportBuilder.getOrCreate(this, document);
            builder.writeCoverSection(this, info);
            if (info.getSystemStateBeanList() != null) {
                // Only reports that carry system beans, such as the one the system status page
                // builds, get this section.
                builder.writeSystemStatusSection(this, info);
            }
            builder.writeFaultCodeSection(this, info);
            builder.writeDataStreamSection(this, info);
            // The shared builder is reset before the ODO part, which writes through its own object
            // given the same document.
            builder.resetInstance();
            boolean written = true;
            if (info.getMulODOInfoArrayList() != null) {
                OdoSectionWriter odo = new OdoSectionWriter();
                odo.document = document;
                // When an ODO list is present, the save result is that section's outcome;
                // otherwise it stays true.
                written = odo.writeOdoSection(this, info);
            }
            document.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the shared builder field is cleared, whether or not resetInstance
            // ran, and try-with-resources still closes the file stream.
            PdfReportBuilder.instance = null;
            return false;
        }
    }
}
