/*
 * Holds a list of InterFaceListInfo entries as the data payload of an ApiResponse, with a plain
 * getter and setter for it.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

public class InterFaceListResponse extends ApiResponse {
	private static final long serialVersionUID = -1754576191565230896L;
	private ArrayList<InterFaceListInfo> data;

	public ArrayList<InterFaceListInfo> getData() {
		return data;
	}

	public void setData(ArrayList<InterFaceListInfo> data) {
		this.data = data;
	}
	
}
