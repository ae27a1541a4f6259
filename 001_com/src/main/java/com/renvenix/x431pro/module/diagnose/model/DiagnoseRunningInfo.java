package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

/**
 * What the running diagnosis does: whether it records the data stream.
 */
public class DiagnoseRunningInfo extends BaseModel {
    private boolean datastreamRecord;

    public boolean isDatastreamRecord() {
        return datastreamRecord;
    }

    public void setDatastreamRecord(boolean datastreamRecord) {
        this.datastreamRecord = datastreamRecord;
    }
}
