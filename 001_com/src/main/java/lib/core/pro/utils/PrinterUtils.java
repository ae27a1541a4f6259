package lib.core.pro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Printing through the system instead of the device's printer: a build setting, off in a standard
 * build; the PDF then opens in a viewer to print from.
 */
public class PrinterUtils {
    public static boolean systemPrint;

    public static boolean useSystemPrint(Context context) {
        return systemPrint;
    }

    public static void print(Context context, String pdfPath) {
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(pdfPath)), "application/pdf")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
