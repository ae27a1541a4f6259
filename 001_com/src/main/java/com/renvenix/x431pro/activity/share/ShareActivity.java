package com.renvenix.x431pro.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvenix.x431.diag.R;

import java.io.File;

/**
 * Shares the file in "FilePath" (and the report link in "remoteReportURL", when given) through
 * the apps that can send it, then closes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("FilePath");
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(path.endsWith(".pdf") ? "application/pdf" : "application/zip")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        String link = getIntent().getStringExtra("remoteReportURL");
        if (!TextUtils.isEmpty(link)) {
            send.putExtra(Intent.EXTRA_TEXT, link);
        }
        startActivity(Intent.createChooser(send, getString(R.string.btn_share)));
        finish();
    }
}
