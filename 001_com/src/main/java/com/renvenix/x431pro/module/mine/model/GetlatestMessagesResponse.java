/*
 * Wraps a response carrying one SysAppMessageDto, held in sysAppMessage, and a toString that
 * prints it.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

public class GetlatestMessagesResponse extends ApiResponse {
	private static final long serialVersionUID = -5394747854907447074L;
	private SysAppMessageDto sysAppMessage ;

	public SysAppMessageDto getSysAppMessage() {
		return sysAppMessage;
	}

	public void setSysAppMessage(SysAppMessageDto sysAppMessage) {
		this.sysAppMessage = sysAppMessage;
	}

	/**
	 * Embeds the message's own toString, or the text "null" when no message was set.
	 */
	@Override
	public String toString() {
		return "GetlatestMessagesResponse{" +
				"sysAppMessage=" + sysAppMessage +
				'}';
	}
}
