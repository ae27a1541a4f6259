/*
 * Wraps a list of FlashSeriaNumberBean entries in data, stored and returned by reference and null
 * until set.
 */
package com.renvenix.x431pro.module.mine.model;

import app.core.net.model.bean.base.BaseBean;

import java.util.List;

public class FlashBindBean extends BaseBean {

	private List<FlashSeriaNumberBean> data;

	public List<FlashSeriaNumberBean> getData() {
		return data;
	}

	public void setData(List<FlashSeriaNumberBean> data) {
		this.data = data;
	}

}
