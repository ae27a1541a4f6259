/*
 * Checks that a share email is set before a report is mailed, and tells the user by toast when it
 * is missing.
 */
package lib.core.pro.config;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.x431.diag.R;

import app.core.diag.util.AppUtil;
import app.diagnostic.common.tools.ToastHelper;

/**
 * Mailing a report needs the address to mail it to.
 */
public class ShareGuard {

    public static boolean checkAccount(Context context) {
        // Null and empty both count as missing.
        if (TextUtils.isEmpty(AppUtil.getShareEmail(context))) {
            ToastHelper.showToast(context, R.string.share_email_missing);
            return false;
        }
        return true;
    }
}
