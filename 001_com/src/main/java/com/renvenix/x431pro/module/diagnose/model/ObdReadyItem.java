package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

/**
 * One readiness monitor of an OBD test: its abbreviation, display name and ready flag.
 */
public class ObdReadyItem extends BaseModel {
    private String abbreviation;
    private String name;
    private boolean ready;

    public ObdReadyItem(String abbreviation, String name) {
        this.abbreviation = abbreviation;
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
