/*
 * Carries a list of LearnSpecialDataInfo entries as the data payload of an ApiResponse; the list
 * stays null until setData is called.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

public class LearnSpecialDataInfoResponse extends ApiResponse {
    private ArrayList<LearnSpecialDataInfo> data;

	public ArrayList<LearnSpecialDataInfo> getData() {
		return data;
	}

	public void setData(ArrayList<LearnSpecialDataInfo> data) {
		this.data = data;
	}
}
