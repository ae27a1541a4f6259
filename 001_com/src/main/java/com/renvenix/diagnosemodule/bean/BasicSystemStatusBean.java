/*
 * Holds what a scan knows of one vehicle system (its name, ids, list position, special-function
 * flag, fault codes and data-stream rows) as a serializable bean with plain accessors.
 */
package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One system of a vehicle scan: its name and ids, its fault codes and its data stream.
 */
public class BasicSystemStatusBean implements Serializable {
    private String systemName;
    private String systemID;
    private String systemUUID;
    /**
     * Has no setter here, so nothing in this class changes it from its default 0.
     */
    private int currentNum;
    private boolean hasSpecialFunction;
    /**
     * Has no initializer, so it is null until setSystemFaultCodeBean runs; check for null before
     * iterating.
     */
    private ArrayList<BasicFaultCodeBean> systemFaultCodeBean;
    private ArrayList<BasicDataStreamBean> dataStreamInfoList;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getSystemUUID() {
        return systemUUID;
    }

    public void setSystemUUID(String systemUUID) {
        this.systemUUID = systemUUID;
    }

    /** The system's position in the engine's system list, which entering a system names. */
    public int getCurrentNum() {
        return currentNum;
    }

    public boolean isHasSpecialFunction() {
        return hasSpecialFunction;
    }

    public ArrayList<BasicFaultCodeBean> getSystemFaultCodeBean() {
        return systemFaultCodeBean;
    }

    public void setSystemFaultCodeBean(ArrayList<BasicFaultCodeBean> systemFaultCodeBean) {
        // Keeps the caller's list object itself, so later changes to that list show here too.
        this.systemFaultCodeBean = systemFaultCodeBean;
    }

    public ArrayList<BasicDataStreamBean> getDataStreamInfoList() {
        return dataStreamInfoList;
    }

    public void setDataStreamInfoList(ArrayList<BasicDataStreamBean> dataStreamInfoList) {
        this.dataStreamInfoList = dataStreamInfoList;
    }
}
