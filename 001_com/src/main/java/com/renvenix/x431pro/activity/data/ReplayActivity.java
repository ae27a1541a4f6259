/*
 * Shows one recorded data stream file named by path in the intent, titled with the given title, as
 * its path and size in bytes through the replay_record string.
 */
package com.renvenix.x431pro.activity.data;

import android.os.Bundle;
import android.widget.TextView;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

import java.io.File;

/**
 * Plays back one data stream record: the record named in "report_name", titled "report_title".
 */
public class ReplayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page);
        setTitle(getIntent().getStringExtra("report_title"));
        // java.io.File reports a length of 0 for a path that names no existing file, so a missing
        // record shows size 0.
        File record = new File(getIntent().getStringExtra("report_name"));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.replay_record,
                record.getPath(), record.length()));
    }
}
