/*
 * Opens the customer service screen, titled on the shared one-container layout, through the static
 * launch helper or a direct start.
 */
package com.renvenix.x431pro.activity.onlineservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

/**
 * The online customer service screen.
 */
public class OnlineServiceActivity extends BaseActivity {

    /**
     * Needs an Activity rather than any Context, because the intent starts it without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, OnlineServiceActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.mine_customer_service_title);
    }
}
