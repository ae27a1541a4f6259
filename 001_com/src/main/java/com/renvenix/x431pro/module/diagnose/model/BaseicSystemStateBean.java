package com.renvenix.x431pro.module.diagnose.model;

import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;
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

    /** The JSON of a scan's systems in this form; a system without codes has an empty list. */
    public static String toJson(List<BasicSystemStatusBean> systems) {
        BaseicSystemStateBean bean = new BaseicSystemStateBean();
        bean.baseicSystemStateBeanList = new ArrayList<>();
        for (BasicSystemStatusBean system : systems) {
            BaseicSystemStateBeanListBean item = new BaseicSystemStateBeanListBean();
            item.systemName = system.getSystemName();
            item.faultCodesList = system.getSystemFaultCodeBean() != null ? system.getSystemFaultCodeBean()
                    : new ArrayList<BasicFaultCodeBean>();
            bean.baseicSystemStateBeanList.add(item);
        }
        return new Gson().toJson(bean);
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
