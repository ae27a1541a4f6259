/*
 * Keeps at most one share dialog open through a single shared instance, and showing a new code
 * first dismisses the previous dialog. The text is drawn as a 300 by 300 QR bitmap, shown in the
 * dialog together with the text itself.
 */
package lib.core.pro.ui.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvenix.x431.diag.R;

/**
 * Shows the report's share code as a QR code to scan.
 */
public class LocalShareManager {
    private static final LocalShareManager instance = new LocalShareManager();
    /**
     * The dialog on screen, or null once it has been dismissed.
     */
    private AlertDialog dialog;

    public static LocalShareManager getInstance() {
        return instance;
    }

    /** The QR code of the text; without text the dialog says the report has no link yet. */
    public void showQrCode(String text, Activity activity) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.report_qr_code_share);
        if (TextUtils.isEmpty(text)) {
            builder.setMessage(R.string.report_no_link);
        } else {
            try {
                // Encoding can throw, for example on text too long for a QR code; the dialog then
                // shows the text alone.
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                Bitmap code = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        // Each matrix cell becomes one pixel, with set cells black and the rest
                        // white.
                        code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                ImageView image = new ImageView(activity);
                image.setImageBitmap(code);
                builder.setView(image).setMessage(text);
            } catch (Exception e) {
                builder.setMessage(text);
            }
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field keeps a second dismiss from touching the closed dialog.
            dialog = null;
        }
    }
}
