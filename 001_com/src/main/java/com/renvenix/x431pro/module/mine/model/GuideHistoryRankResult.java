/*
 * Wraps a response whose data field holds a list of GuideHistoryVO entries, stored by reference
 * and null until set.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.List;

public class GuideHistoryRankResult extends ApiResponse {
    private static final long serialVersionUID = -2407217813289095599L;
    private List<GuideHistoryVO> data;

    public List<GuideHistoryVO> getData() {
        return data;
    }

    public void setData(List<GuideHistoryVO> data) {
        this.data = data;
    }
}
