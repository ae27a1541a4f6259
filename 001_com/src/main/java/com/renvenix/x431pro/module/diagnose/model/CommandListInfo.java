/*
 * Serializable holder for one string, answer_data, which CommandListResponse exposes as its data;
 * toString prints it in quotes.
 */
package com.renvenix.x431pro.module.diagnose.model;

import java.io.Serializable;

public class CommandListInfo implements Serializable{
	private String answer_data;//指令列表

	public String getAnswer_data() {
		return answer_data;
	}

	public void setAnswer_data(String answer_data) {
		this.answer_data = answer_data;
	}

	@Override
	public String toString() {
		return "CommandListInfo{answer_data='" + answer_data + "'}";
	}
	
}
