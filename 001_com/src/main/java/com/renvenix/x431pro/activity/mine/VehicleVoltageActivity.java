/*
 * Opens the vehicle voltage screen with the shared one-container layout and its title; it adds no
 * page to the container itself.
 */
package com.renvenix.x431pro.activity.mine;

import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

/**
 * The vehicle voltage screen.
 */
public class VehicleVoltageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.vehicle_voltage_title);
    }
}
