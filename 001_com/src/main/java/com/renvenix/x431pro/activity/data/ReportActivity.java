/*
 * Hosts the playback of recorded data streams under the diagnostic history title and passes its
 * intent extras on to the playback page.
 */
package com.renvenix.x431pro.activity.data;

import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.data.fragment.PlayBackFragment;

/**
 * The diagnosis history: data playback of the recorded data streams.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.diagnostic_history);
        // Only a fresh start adds the page, because after recreation the fragment manager restores
        // the page itself.
        if (savedInstanceState == null) {
            addFragment(PlayBackFragment.class.getName(), getIntent().getExtras());
        }
    }
}
