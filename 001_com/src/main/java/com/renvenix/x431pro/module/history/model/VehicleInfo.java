/*
 * Holds one vehicle of the diagnosis history as plain fields: a numeric id and a string UID, car
 * name, model, year, VIN, plate, mileage, time stamp, two software versions and the menu path.
 * Each setter stores its argument as given and each getter returns it, with no parsing, default or
 * check.
 */
package com.renvenix.x431pro.module.history.model;

import common.lib.app.network.bean.BaseModel;

/**
 * One vehicle of the diagnosis history: its identity, car fields and the diagnosis record.
 */
public class VehicleInfo extends BaseModel {
    /**
     * vehicleId and vehicleUID are set separately; nothing here derives one from the other or
     * checks that they match.
     */
    private long vehicleId;
    private String vehicleUID;
    private String car_name;
    private String model;
    /**
     * Year, mileage and timeStamp stay strings that nothing here parses, so any text, null
     * included, is accepted.
     */
    private String year;
    private String VIN;
    private String licenseNumber;
    private String mileage;
    private String timeStamp;
    private String vehicleSoftVersion;
    private String diagSoftVersion;
    private String menuPath;

    /**
     * Plain accessors: a setter call replaces the field outright, and reading before any setter
     * call gives 0 for vehicleId and null for every string.
     */
    public long getVehicleId() { return vehicleId; }
    public void setVehicleId(long vehicleId) { this.vehicleId = vehicleId; }
    public String getVehicleUID() { return vehicleUID; }
    public void setVehicleUID(String vehicleUID) { this.vehicleUID = vehicleUID; }
    public String getCar_name() { return car_name; }
    public void setCar_name(String car_name) { this.car_name = car_name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getVIN() { return VIN; }
    public void setVIN(String VIN) { this.VIN = VIN; }
    public String getLicenseNumber() { return licenseNumber; }
    public void setLicenseNumber(String licenseNumber) { this.licenseNumber = licenseNumber; }
    public String getMileage() { return mileage; }
    public void setMileage(String mileage) { this.mileage = mileage; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getVehicleSoftVersion() { return vehicleSoftVersion; }
    public void setVehicleSoftVersion(String vehicleSoftVersion) { this.vehicleSoftVersion = vehicleSoftVersion; }
    public String getDiagSoftVersion() { return diagSoftVersion; }
    public void setDiagSoftVersion(String diagSoftVersion) { this.diagSoftVersion = diagSoftVersion; }
    public String getMenuPath() { return menuPath; }
    public void setMenuPath(String menuPath) { this.menuPath = menuPath; }
}
