/*
 * API response that adds one list of BasicDataStreamBean, arrDS; the getter and setter hand the
 * same list object back and forth without copying it.
 */
package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import lib.core.module.base.bean.ApiResponse;

import java.util.List;

public class DTC_DSResult extends ApiResponse {
	private List<BasicDataStreamBean> arrDS;

	public List<BasicDataStreamBean> getArrDS() {
		return arrDS;
	}

	public void setArrDS(List<BasicDataStreamBean> arrDS) {
		this.arrDS = arrDS;
	}
	
}
