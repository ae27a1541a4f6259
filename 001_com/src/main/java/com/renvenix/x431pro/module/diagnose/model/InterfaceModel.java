/*
 * Describes one interface as a BaseModel holding a version string, an integer type and a MenuList
 * payload. toString nests the MenuList text after ver and type, so printing an
 * InterfaceCommandModel shows the whole menu tree.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class InterfaceModel extends BaseModel {
	
	private MenuList data;
	/**
	 * Stays 0 until setType is called, since it has no initializer.
	 */
	private int type;
	private String ver;
	
	public MenuList getData() {
		return this.data;
	}

	public int getType() {
		return this.type;
	}

	public String getVer() {
		return this.ver;
	}

	public void setData(MenuList data) {
		this.data = data;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("InterfaceModel{ver='");
		stringBuilder.append(this.ver);
		stringBuilder.append('\'');
		stringBuilder.append(", type=");
		stringBuilder.append(this.type);
		stringBuilder.append(", data=");
		stringBuilder.append(this.data);
		stringBuilder.append('}');
		return stringBuilder.toString();
	}
	
}
