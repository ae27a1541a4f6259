/*
 * Wraps a single InterfaceCommandModel as the data payload of an ApiResponse, exposed through a
 * plain getter and setter.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

public class InterfaceCommandResponse extends ApiResponse {
	private InterfaceCommandModel data;

	public InterfaceCommandModel getData() {
		return this.data;
	}

	public void setData(InterfaceCommandModel data) {
		this.data = data;
	}
}
