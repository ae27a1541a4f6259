/*
 * API response whose data field holds one DiagInfoFunctionDetailInfo. That nested model carries a
 * function text and a system name as plain strings, read and written through simple accessors.
 */
package com.renvenix.x431pro.module.diagnose.model;

import lib.core.module.base.bean.ApiResponse;
import common.lib.app.network.bean.BaseModel;

/**
 * 车型诊断信息中，功能明细信息响应
 *
 */
public class DiagInfoFunctionDetailResponse  extends ApiResponse{

    private DiagInfoFunctionDetailInfo data;//功能明细信息
    
    public DiagInfoFunctionDetailInfo getData() {
        return data;
    }

    public void setData(DiagInfoFunctionDetailInfo data) {
        this.data = data;
    }



    /**
     * Static nested model so it can be built without an enclosing response; both fields stay null
     * until set.
     */
    public static class DiagInfoFunctionDetailInfo extends BaseModel {
        
        private String function_text;
        private String system_name;
        public String getFunction_text() {
            return function_text;
        }
        public String getSystem_name() {
            return system_name;
        }
        public void setFunction_text(String function_text) {
            this.function_text = function_text;
        }
        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }
 
    }
}
