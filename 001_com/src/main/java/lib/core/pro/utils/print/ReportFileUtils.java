package lib.core.pro.utils.print;

import android.content.Context;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import printer.PrinterDevice;

/**
 * Report files on the device's printer.
 */
public class ReportFileUtils {

    /** Prints the PDF on the device's printer; 0 when printed, else the printer's error code. */
    public static int print(Context context, String pdfPath) {
        return PrinterDevice.getInstance().print(pdfPath);
    }

    /** The text of all pages of the PDF, or empty when it cannot be read. */
    public static String readPdfText(Context context, String pdfPath) {
        StringBuilder text = new StringBuilder();
        try {
            PdfReader reader = new PdfReader(pdfPath);
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
