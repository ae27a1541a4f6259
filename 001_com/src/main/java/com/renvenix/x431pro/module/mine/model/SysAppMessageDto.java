package com.renvenix.x431pro.module.mine.model;

import common.lib.app.network.bean.BaseModel;

public class SysAppMessageDto extends BaseModel {
}
