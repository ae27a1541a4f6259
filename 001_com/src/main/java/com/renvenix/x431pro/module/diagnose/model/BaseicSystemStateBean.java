package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;

import java.util.List;

import common.lib.app.network.bean.BaseModel;

/**
 * The systems of a report as stored in its JSON: each system's name and fault codes.
 */
public class BaseicSystemStateBean extends BaseModel {
    private List<BaseicSystemStateBeanListBean> baseicSystemStateBeanList;

    public List<BaseicSystemStateBeanListBean> getBaseicSystemStateBeanList() {
        return baseicSystemStateBeanList;
    }

    public static class BaseicSystemStateBeanListBean extends BaseModel {
        private String systemName;
        private List<BasicFaultCodeBean> faultCodesList;

        public String getSystemName() {
            return systemName;
        }

        public List<BasicFaultCodeBean> getFaultCodesList() {
            return faultCodesList;
        }
    }
}
