/*
 * Shows a saved report PDF's path under its file name as title, and adds the remote link on a
 * second line when the intent carries one.
 */
package com.renvenix.x431pro.activity.info;

import android.os.Bundle;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

import java.io.File;

/**
 * Shows a saved report PDF ("file_path") with its link ("remoteReportURL").
 */
public class PdfSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page);
        File pdf = new File(getIntent().getStringExtra("file_path"));
        setTitle(pdf.getName());
        // A missing remoteReportURL leaves just the path, with no trailing line break.
        String link = getIntent().getStringExtra("remoteReportURL");
        ((TextView) findViewById(R.id.tv_page_title)).setText(pdf.getPath() + (link == null ? "" : "\n" + link));
    }
}
