package lib.core.module.base.bean;

import common.lib.app.network.bean.BaseModel;

/**
 * Base of the server responses.
 */
public class ApiResponse extends BaseModel {
}
