/*
 * Plain bean holding a brand entry's index, brand name and software id, all as strings, with a
 * toString that prints the three.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class BrandModel extends BaseModel {

    private String index;
    private String car_brand;
    private String software_id;

    public BrandModel() {
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getIndex() {
        return index;
    }

    public String getSoftware_id() {
        return software_id;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setSoftware_id(String software_id) {
        this.software_id = software_id;
    }

    /**
     * Each field is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "BrandModel{" +
                "index='" + index + '\'' +
                ", car_brand='" + car_brand + '\'' +
                ", software_id='" + software_id + '\'' +
                '}';
    }
}
