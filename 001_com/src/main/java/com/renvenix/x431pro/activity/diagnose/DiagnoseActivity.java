package com.renvenix.x431pro.activity.diagnose;

import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

/**
 * The diagnosis host: the vehicle's systems and the report of a diagnosis.
 */
public class DiagnoseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.personal_infomation_local_diagnose);
    }
}
