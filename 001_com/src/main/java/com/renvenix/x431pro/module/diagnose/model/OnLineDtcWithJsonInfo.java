/*
 * Describes one fault code entry as a BaseModel: code, desc, sta, scode_desc, an integer dtc_butt
 * and two text fields, ol_hpath and help. Only ol_hpath and help start non-null, so their getters
 * return a string even when never set, while code, desc, scode_desc and sta return null until set.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class OnLineDtcWithJsonInfo extends BaseModel {

	private String code;
	private String desc;
	private String ol_hpath = "";
	private String help = "";
	private String scode_desc;
	private String sta;
	private int dtc_butt;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public int getDtc_butt() {
		return dtc_butt;
	}

	public String getHelp() {
		return help;
	}

	public String getOl_hpath() {
		return ol_hpath;
	}

	public String getScode_desc() {
		return scode_desc;
	}

	public String getSta() {
		return sta;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDtc_butt(int dtc_butt) {
		this.dtc_butt = dtc_butt;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public void setOl_hpath(String ol_hpath) {
		this.ol_hpath = ol_hpath;
	}

	public void setScode_desc(String scode_desc) {
		this.scode_desc = scode_desc;
	}

	public void setSta(String sta) {
		this.sta = sta;
	}

}
