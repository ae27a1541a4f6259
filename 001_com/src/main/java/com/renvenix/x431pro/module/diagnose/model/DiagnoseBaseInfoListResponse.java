/*
 * API response whose data field holds an ArrayList of DiagnoseBaseInfoListInfo entries, read and
 * written as given.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

/**
 * 获取车型诊断信息列表响应
 *
 */
public class DiagnoseBaseInfoListResponse extends ApiResponse {

	/**
	 * Fixed serialization version; changing it stops previously serialized instances from
	 * deserializing into this class.
	 */
	private static final long serialVersionUID = -1754576191565230896L;
	private ArrayList<DiagnoseBaseInfoListInfo> data; // 车型诊断信息列表

	public ArrayList<DiagnoseBaseInfoListInfo> getData() {
		return data;
	}

	public void setData(ArrayList<DiagnoseBaseInfoListInfo> data) {
		this.data = data;
	}
}
