/*
 * API response whose data field holds the list of DiagnoseBaseModelInfoList groups, each a model
 * name with its year entries.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

/**
 * 获取车型信息列表
 *
 */
public class DiagnoseBaseModelInfoListResponse extends ApiResponse {

	private ArrayList<DiagnoseBaseModelInfoList> data; // 车型列表

	public ArrayList<DiagnoseBaseModelInfoList> getData() {
		return data;
	}

	public void setData(ArrayList<DiagnoseBaseModelInfoList> data) {
		this.data = data;
	}
}
