package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

/**
 * One connector error of an OBD test, named by its localized text.
 */
public class ObdConnError extends BaseModel {
    private String name;
    private boolean active;

    public ObdConnError(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
