package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

/**
 * The remote diagnosis that runs: the user on the other side.
 */
public class RemoteDiagRunningInfo extends BaseModel {
    private final String otherUseID;
    private final String otherUseName;

    public RemoteDiagRunningInfo(String otherUseID, String otherUseName) {
        this.otherUseID = otherUseID;
        this.otherUseName = otherUseName;
    }

    public String getOtherUseID() {
        return otherUseID;
    }

    public String getOtherUseName() {
        return otherUseName;
    }
}
