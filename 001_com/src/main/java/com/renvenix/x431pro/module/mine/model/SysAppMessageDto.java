package com.renvenix.x431pro.module.mine.model;

import common.lib.app.network.bean.BaseModel;

/**
 * One message the app's message service published to a device: its title, text and time.
 */
public class SysAppMessageDto extends BaseModel {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "SysAppMessageDto{title='" + title + "', createTime='" + createTime + "'}";
    }
}
