package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One fault code (DTC) of a system: the code, its description and its status.
 */
public class BasicFaultCodeBean implements Serializable {
    protected String title;
    protected String context;
    protected String status;

    public BasicFaultCodeBean() {
    }

    public BasicFaultCodeBean(String title, String context, String status) {
        this.title = title;
        this.context = context;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getStatus() {
        return status;
    }
}
