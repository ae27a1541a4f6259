/*
 * Wraps a response carrying a list of SysAppMessageDto messages and adds a toString for logging
 * it.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

import java.util.List;

public class GetAllPublishMessagesResponse extends ApiResponse {
	private static final long serialVersionUID = -5394747854907447074L;
	private List<SysAppMessageDto> sysAppMessageDtoList ;

	public List<SysAppMessageDto> getSysAppMessageDtoList() {
		return sysAppMessageDtoList;
	}
	public void setSysAppMessageDtoList(List<SysAppMessageDto> sysAppMessageDtoList) {
		this.sysAppMessageDtoList = sysAppMessageDtoList;
	}

	/**
	 * Prints the list through the list's own toString, which prints each element's toString; a
	 * null list prints as "null".
	 */
	@Override
	public String toString() {
		return "GetAllPublishMessagesResponse{" +
				"sysAppMessageDtoList=" + sysAppMessageDtoList +
				'}';
	}
}
