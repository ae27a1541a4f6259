/*
 * Holds one data-stream row (title, value, unit and standard range) as a serializable bean with
 * plain getters and setters.
 */
package com.renvenix.diagnosemodule.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One data stream row from the diagnose engine: title, value, unit and standard range.
 */
public class BasicDataStreamBean implements Serializable {
    @Expose
    private String title;
    @Expose
    private String value;
    @Expose
    private String unit;
    @Expose
    private String srcStandardValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSrcStandardValue() {
        return srcStandardValue;
    }

    public void setSrcStandardValue(String srcStandardValue) {
        this.srcStandardValue = srcStandardValue;
    }
}
