/*
 * Declares a response type that adds nothing to ApiResponse's own members.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;

public class OnLineFaultCodeQueryResponse extends ApiResponse {
}
