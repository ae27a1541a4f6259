/*
 * Carries a list of OnLineFaultCodeQueryResponse objects under dtcs in an ApiResponse, with a
 * plain getter and setter.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

public class OnLineFaultCodesWithSysQueryResponse extends ApiResponse {

	private ArrayList<OnLineFaultCodeQueryResponse> dtcs;

	public ArrayList<OnLineFaultCodeQueryResponse> getDtcs() {
		return dtcs;
	}

	public void setDtcs(ArrayList<OnLineFaultCodeQueryResponse> dtcs) {
		this.dtcs = dtcs;
	}
}
