/*
 * Holds a menu's content as a BaseModel: a list of MenuModel entries plus three integer settings,
 * item, normal and ui_type, all with plain accessors and no checks.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

import java.util.List;

public class MenuList extends BaseModel {
	private int item;
	private List<MenuModel> menudata;
	private int normal;
	private int ui_type;

	public int getItem() {
		return this.item;
	}

	public List<MenuModel> getMenudata() {
		return this.menudata;
	}

	public int getNormal() {
		return this.normal;
	}

	public int getUi_type() {
		return this.ui_type;
	}

	public void setItem(int item) {
		this.item = item;
	}

	public void setMenudata(List<MenuModel> menudata) {
		this.menudata = menudata;
	}

	public void setNormal(int normal) {
		this.normal = normal;
	}

	public void setUi_type(int ui_type) {
		this.ui_type = ui_type;
	}

	/**
	 * Prints ui_type first, then item, normal and the menu entries. The list prints through
	 * List.toString, which calls each MenuModel's toString in order, and a null list prints as
	 * null.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("MenuList{ui_type=");
		stringBuilder.append(this.ui_type);
		stringBuilder.append(", item=");
		stringBuilder.append(this.item);
		stringBuilder.append(", normal=");
		stringBuilder.append(this.normal);
		stringBuilder.append(", menudata=");
		stringBuilder.append(this.menudata);
		stringBuilder.append('}');
		return stringBuilder.toString();
	}
}
