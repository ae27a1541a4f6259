/*
 * Plain bean pairing a car year string with a url string; DiagnoseBaseModelInfoList keeps a list
 * of these under each model name.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class CarYearAndBaseId extends BaseModel {
    private String car_year;
    private String url;

    public CarYearAndBaseId() {
    }

    public String getCar_year() {
        return car_year;
    }

    public String getUrl() {
        return url;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
