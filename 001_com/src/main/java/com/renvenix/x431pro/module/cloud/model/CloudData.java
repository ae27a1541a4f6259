package com.renvenix.x431pro.module.cloud.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import common.lib.app.network.bean.BaseModel;

/**
 * One part of a report as the cloud takes it: the report's type and device, what was tested (as
 * JSON), the photos and the shop's additions.
 */
public class CloudData extends BaseModel {
    public String report_type;
    public int condition_type;
    public int adas_local;
    public String serialNo;
    public String data;
    public ArrayList<String> photos;
    public LinkedHashMap<String, String> extras;
}
