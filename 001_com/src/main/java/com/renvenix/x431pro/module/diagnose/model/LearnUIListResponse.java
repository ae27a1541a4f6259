/*
 * Wraps one LearnUlListInfo object as the data payload of an ApiResponse, through a plain getter
 * and setter.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

public class LearnUIListResponse extends ApiResponse {
    private LearnUlListInfo data;

	public LearnUlListInfo getData() {
		return data;
	}

	public void setData(LearnUlListInfo data) {
		this.data = data;
	}
}
