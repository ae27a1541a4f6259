package lib.core.pro.utils;

import android.content.Context;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Report PDF settings, and the report link written into the PDF's properties.
 */
public class PdfHelper {
    /** Build settings: the post-repair tip is off, the system info section shows. */
    public static boolean postRepairTip;
    public static boolean systemInfo = true;

    public static boolean needPostRepairTip() {
        return postRepairTip;
    }

    public static boolean showSystemInfo(Context context) {
        return systemInfo;
    }

    /** Keeps the link as the PDF's "remoteReportURL" property. */
    public static void writeReportUrl(String pdfPath, String reportUrl) {
        File pdf = new File(pdfPath);
        File stamped = new File(pdfPath + ".tmp");
        try {
            PdfReader reader = new PdfReader(pdfPath);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(stamped));
            HashMap<String, String> info = new HashMap<>(reader.getInfo());
            info.put("remoteReportURL", reportUrl);
            stamper.setInfoDictionary(info);
            stamper.close();
            reader.close();
            stamped.renameTo(pdf);
        } catch (Exception e) {
            e.printStackTrace();
            stamped.delete();
        }
    }
}
