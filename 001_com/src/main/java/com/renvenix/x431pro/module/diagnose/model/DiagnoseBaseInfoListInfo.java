/*
 * Plain bean for one entry of a diagnosis information list: base id, VIN, brand, model, year, path
 * and created value, all as strings, plus a favourite flag and a level string.
 * DiagnoseBaseInfoListResponse carries a list of these as its data. Every field has a plain getter
 * and setter.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class DiagnoseBaseInfoListInfo extends BaseModel {
    private String base_id;
    private String vin;
    private String car_brand;
    private String car_model;
    private String car_year;
    private String path;
    private String created;
    /**
     * Primitive boolean, so it reads false until setFavorites is called. Its getter and setter are
     * named isFavorites and setFavorites rather than after the field.
     */
    private boolean isFavorites;// 是否收藏
    private String level;// 等级

    public String getBase_id() {
        return base_id;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getCreated() {
        return created;
    }

    public String getLevel() {
        return level;
    }

    public String getPath() {
        return path;
    }

    public String getVin() {
        return vin;
    }

    /**
     * 是否收藏
     */
    public boolean isFavorites() {
        return isFavorites;
    }

    public void setBase_id(String base_id) {
        this.base_id = base_id;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * 设置是否收藏
     */
    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Prints base_id through created but leaves out isFavorites and level, so log lines built from
     * it do not show those two fields.
     */
    @Override
    public String toString() {
        return "DiagnoseBaseInfoListInfo{" +
                "base_id='" + base_id + '\'' +
                ", vin='" + vin + '\'' +
                ", car_brand='" + car_brand + '\'' +
                ", car_model='" + car_model + '\'' +
                ", car_year='" + car_year + '\'' +
                ", path='" + path + '\'' +
                ", created='" + created + '\'' +
                '}';
    }
}
