/*
 * Records one operation as a BaseModel: its path, its time, and a clear-code status string. The
 * four constants give the status texts the class defines, but setClearCodeStatus accepts any
 * string, and the status stays null until set.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class OperateBean extends BaseModel {
    private String operate_path;
    private String operate_time;
    /**
     * The four values are distinct strings, so any stored status can equal at most one of them.
     */
    public static final String CLEAR_CODE_CLEARED = "cleared";
    public static final String CLEAR_CODE_UNCLEAR = "unclear";
    public static final String CLEAR_CODE_UNSUPPORT = "unSupport";
    public static final String CLEAR_CODE_UNKNOW = "unKnown";

    private String clearCodeStatus;

    public String getClearCodeStatus() {
        return clearCodeStatus;
    }

    public String getOperate_path() {
        return operate_path;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setClearCodeStatus(String clearCodeStatus) {
        this.clearCodeStatus = clearCodeStatus;
    }

    public void setOperate_path(String operate_path) {
        this.operate_path = operate_path;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

}
