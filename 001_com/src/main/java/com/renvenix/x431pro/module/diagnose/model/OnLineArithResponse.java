/*
 * Carries one logicData string in an ApiResponse; the field is public and starts non-null, so
 * callers can read it before setLogicData is called.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

public class OnLineArithResponse extends ApiResponse {
    public String logicData = "";

    public String getLogicData() {
        return logicData;
    }

    public void setLogicData(String logic) {
        this.logicData = logic;
    }
}
