/*
 * Response type with no fields of its own beyond the inherited ones.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

public class ExpertInfoResponse extends ApiResponse {

	private static final long serialVersionUID = 3366378632084406022L;
}
