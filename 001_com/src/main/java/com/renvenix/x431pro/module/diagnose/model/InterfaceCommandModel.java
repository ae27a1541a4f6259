/*
 * Carries one interface command as a BaseModel: a nested InterfaceModel, default input and
 * selection values, two selection orders and a system info string. Every field is read and written
 * through plain accessors, with no checks.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class InterfaceCommandModel extends BaseModel {
	/**
	 * The string fields stay null and the int fields stay 0 until their setters are called.
	 */
	private String input_default_value;
	private InterfaceModel interface_json;
	private int select_button_order;
	private String select_default_item;
	private int select_item_order;
	private String system_info;

	public String getInput_default_value() {
		return this.input_default_value;
	}

	public InterfaceModel getInterface_json() {
		return this.interface_json;
	}

	public int getSelect_button_order() {
		return this.select_button_order;
	}

	public String getSelect_default_item() {
		return this.select_default_item;
	}

	public int getSelect_item_order() {
		return this.select_item_order;
	}

	public String getSystem_info() {
		return this.system_info;
	}

	public void setInput_default_value(String input_default_value) {
		this.input_default_value = input_default_value;
	}

	public void setInterface_json(InterfaceModel interface_json) {
		this.interface_json = interface_json;
	}

	public void setSelect_button_order(int select_button_order) {
		this.select_button_order = select_button_order;
	}

	public void setSelect_default_item(String select_default_item) {
		this.select_default_item = select_default_item;
	}

	public void setSelect_item_order(int select_item_order) {
		this.select_item_order = select_item_order;
	}

	public void setSystem_info(String system_info) {
		this.system_info = system_info;
	}

	/**
	 * Builds the text in a fixed order that differs from the field order: interface_json first,
	 * then system_info, the two orders, and the two default strings. A null string field prints as
	 * the word null inside quotes, for example system_info='null'.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("InterfaceCommandModel{interface_json=");
		// Appends the nested model through its own toString, so the output embeds InterfaceModel's
		// text and, within that, MenuList's text.
		stringBuilder.append(this.interface_json);
		stringBuilder.append(", system_info='");
		stringBuilder.append(this.system_info);
		stringBuilder.append('\'');
		stringBuilder.append(", select_item_order=");
		stringBuilder.append(this.select_item_order);
		stringBuilder.append(", select_button_order=");
		stringBuilder.append(this.select_button_order);
		stringBuilder.append(", input_default_value='");
		stringBuilder.append(this.input_default_value);
		stringBuilder.append('\'');
		stringBuilder.append(", select_default_item='");
		stringBuilder.append(this.select_default_item);
		stringBuilder.append('\'');
		stringBuilder.append('}');
		return stringBuilder.toString();
	}
}
