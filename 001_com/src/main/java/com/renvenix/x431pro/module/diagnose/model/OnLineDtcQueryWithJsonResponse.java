/*
 * Carries the result of an online fault code query: a list of OnLineDtcWithJsonInfo entries plus
 * two integers, clr_butt and dtc_dispt, which stay 0 until set. Unlike its neighbours, the list
 * lives in dtc_info rather than in a data field.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.ArrayList;

public class OnLineDtcQueryWithJsonResponse extends ApiResponse {

	private ArrayList<OnLineDtcWithJsonInfo> dtc_info;
	private int clr_butt;
	private int dtc_dispt;

	public int getClr_butt() {
		return clr_butt;
	}

	public int getDtc_dispt() {
		return dtc_dispt;
	}

	public ArrayList<OnLineDtcWithJsonInfo> getDtc_info() {
		return dtc_info;
	}

	public void setClr_butt(int clr_butt) {
		this.clr_butt = clr_butt;
	}

	public void setDtc_dispt(int dtc_dispt) {
		this.dtc_dispt = dtc_dispt;
	}

	public void setDtc_info(ArrayList<OnLineDtcWithJsonInfo> dtc_info) {
		this.dtc_info = dtc_info;
	}

}
