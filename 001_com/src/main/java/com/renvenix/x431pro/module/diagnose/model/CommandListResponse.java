/*
 * API response whose only added state is a CommandListInfo held in data, read and written through
 * plain accessors.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

/**
 * 获取车型指令列表响应
 *
 */
public class CommandListResponse extends ApiResponse {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing into this class.
     */
    private static final long serialVersionUID = -1754576191565230896L;
    private CommandListInfo data; //指令列表
    public CommandListInfo getData() {
        return data;
    }
    public void setData(CommandListInfo data) {
        this.data = data;
    }

}
