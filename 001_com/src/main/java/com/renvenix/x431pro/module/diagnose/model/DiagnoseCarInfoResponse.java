/*
 * API response whose data field holds a List of DiagnoseCarInfo records, stored and returned as
 * given.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.List;

/**
 * 车型诊断信息响应
 *
 */
public class DiagnoseCarInfoResponse extends ApiResponse {

    private List<DiagnoseCarInfo> data; // 车型诊断信息列表

    public List<DiagnoseCarInfo> getData() {
        return data;
    }

    public void setData(List<DiagnoseCarInfo> data) {
        this.data = data;
    }
}
