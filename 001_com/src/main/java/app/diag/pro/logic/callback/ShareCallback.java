package app.diag.pro.logic.callback;

import android.os.Bundle;

/**
 * The outcome of a share or upload; callers handle it under either pair of names.
 */
public abstract class ShareCallback {

    public void onSuccess(Bundle bundle) {
        onShareSuccess(bundle);
    }

    public void onFail(int resultCode) {
        onShareFailed(resultCode);
    }

    public void onShareSuccess(Bundle bundle) {
    }

    public void onShareFailed(int resultCode) {
    }
}
