/*
 * Describes one special-function entry as a BaseModel: a url, a function name, type and context,
 * and a favorites flag. Only the flag has an initial value, false; the string fields stay null
 * until set. The flag's accessors are named isFavorites and setFavorites rather than after the
 * field itself.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class LearnSpecialDataInfo extends BaseModel {
    private String url;
	private String function_name;
	private String function_type;
	private String function_context;
	private boolean isFavorites = false;

	public String getFunction_context() {
		return function_context;
	}

	public String getFunction_name() {
		return function_name;
	}

	public String getFunction_type() {
		return function_type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isFavorites() {
		return isFavorites;
	}

	public void setFavorites(boolean favorites) {
		isFavorites = favorites;
	}

	public void setFunction_context(String function_context) {
		this.function_context = function_context;
	}

	public void setFunction_name(String function_name) {
		this.function_name = function_name;
	}

	public void setFunction_type(String function_type) {
		this.function_type = function_type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
