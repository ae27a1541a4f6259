/*
 * Plain bean describing one diagnosis record for a car. It mixes string fields (software id,
 * version, language, app version, VIN, brand, model, year, function name) with int fields (base
 * id, type, function type, status). DiagnoseCarInfoResponse carries a list of these. Each field
 * has a plain getter and setter, and toString prints all thirteen.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

/**
 * 车型诊断信息
 *
 */
public class DiagnoseCarInfo extends BaseModel {

    /**
     * An int here, whereas DiagnoseBaseInfoListInfo keeps base_id as a String, so values moved
     * between the two classes need conversion. An unset value reads as 0.
     */
    private int base_id; // 诊断ID
    private String software_id;// 车型ID
    private String software_version;// 软件版本
    private String software_language;// 语言
    private String apk_version;// apk版本
    private String vin;// VIN
    private String car_brand;// 品牌 
    private String car_model;// 车型
    private String car_year;// 车款
    /**
     * Integer code whose meanings are not defined in this class; an unset value reads as 0.
     */
    private int type;// 检测类型
    private String function_name;// 功能
    /**
     * Integer code with no constants in this class; it defaults to 0 when never set.
     */
    private int function_type;// 诊断功能类型
    /**
     * Integer code whose values are not defined here; it reads 0 when never set, so 0 cannot tell
     * an unset status from a real one.
     */
    private int status; // 诊断状态
    /**
     * Leaves every string null and every int 0; all state is filled through the setters.
     */
    public DiagnoseCarInfo() {
    }

    public String getApk_version() {
        return apk_version;
    }

    public int getBase_id() {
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

    public String getFunction_name() {
        return function_name;
    }

    public int getFunction_type() {
        return function_type;
    }

    public String getSoftware_id() {
        return software_id;
    }

    public String getSoftware_language() {
        return software_language;
    }

    public String getSoftware_version() {
        return software_version;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public void setBase_id(int base_id) {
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

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    public void setFunction_type(int function_type) {
        this.function_type = function_type;
    }

    public void setSoftware_id(String software_id) {
        this.software_id = software_id;
    }

    public void setSoftware_language(String software_language) {
        this.software_language = software_language;
    }

    public void setSoftware_version(String software_version) {
        this.software_version = software_version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Int fields print without quotes and string fields inside single quotes, so an unset record
     * shows base_id=0 next to software_id='null'.
     */
    @Override
    public String toString() {
        return "DiagnoseCarInfo{" +
                "base_id=" + base_id +
                ", software_id='" + software_id + '\'' +
                ", software_version='" + software_version + '\'' +
                ", software_language='" + software_language + '\'' +
                ", apk_version='" + apk_version + '\'' +
                ", vin='" + vin + '\'' +
                ", car_brand='" + car_brand + '\'' +
                ", car_model='" + car_model + '\'' +
                ", car_year='" + car_year + '\'' +
                ", type=" + type +
                ", function_name='" + function_name + '\'' +
                ", function_type=" + function_type +
                ", status=" + status +
                '}';
    }
}
