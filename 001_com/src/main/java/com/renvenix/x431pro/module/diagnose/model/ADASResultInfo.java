package com.renvenix.x431pro.module.diagnose.model;

import java.util.LinkedHashMap;

import common.lib.app.network.bean.BaseModel;

/**
 * The result of an ADAS calibration: each calibrated item with its outcome.
 */
public class ADASResultInfo extends BaseModel {
    private LinkedHashMap<String, String> items = new LinkedHashMap<>();

    public LinkedHashMap<String, String> getItems() {
        return items;
    }
}
