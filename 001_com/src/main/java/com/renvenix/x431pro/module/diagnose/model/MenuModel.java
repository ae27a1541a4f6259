/*
 * Declares a model type that adds nothing to BaseModel's own members.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

public class MenuModel extends BaseModel {
}
