/*
 * Wraps a response whose single payload is a CarDtcGuideStateVO, held by reference in data and
 * null until set.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

public class DtcGuideResult extends ApiResponse {
    private static final long serialVersionUID = -2407217813289095599L;
    private CarDtcGuideStateVO data;

    public CarDtcGuideStateVO getData() {
        return data;
    }

    public void setData(CarDtcGuideStateVO data) {
        this.data = data;
    }
}
