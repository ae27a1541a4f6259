package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

/**
 * A fault code whose meaning depends on a condition: the conditions to choose from, the chosen
 * one, and the fault code that goes with each condition.
 */
public class BasicConditionFaultCodeBean extends BasicFaultCodeBean {
    private ArrayList<String> arrCondition = new ArrayList<>();
    private ArrayList<BasicFaultCodeBean> arrDTC = new ArrayList<>();
    private int currConditionSn;

    public ArrayList<String> getArrCondition() {
        return arrCondition;
    }

    public ArrayList<BasicFaultCodeBean> getArrDTC() {
        return arrDTC;
    }

    public int getCurrConditionSn() {
        return currConditionSn;
    }

    public void setCurrConditionSn(int currConditionSn) {
        this.currConditionSn = currConditionSn;
    }

    /** Takes over the code, description and status of the given fault code. */
    public void CopyDTCValue(BasicFaultCodeBean dtc) {
        title = dtc.getTitle();
        context = dtc.getContext();
        status = dtc.getStatus();
    }
}
