/*
 * Holds one serial number record as strings plus a local boolean selection flag.
 */
package com.renvenix.x431pro.module.mine.model;

import common.lib.app.network.bean.BaseModel;

/**
 * Suppresses javac's warning about the missing serialVersionUID on this class.
 */
@SuppressWarnings("serial")
public class FlashSeriaNumberBean extends BaseModel {
	private String serial_number;
	private String cc_user_id;
	private String device_id;
	private String created;

	/**
	 * Starts false and is only changed through setCheck. It is independent of the string fields,
	 * and its accessor pair isCheck/setCheck forms the JavaBeans property "check".
	 */
	private boolean isCheck = false;

	public String getCc_user_id() {
		return cc_user_id;
	}

	public String getCreated() {
		return created;
	}

	public String getDevice_id() {
		return device_id;
	}

	public String getSerial_number() {
		return serial_number;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCc_user_id(String cc_user_id) {
		this.cc_user_id = cc_user_id;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}
}
