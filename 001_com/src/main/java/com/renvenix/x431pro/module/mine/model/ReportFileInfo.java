package com.renvenix.x431pro.module.mine.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.lib.app.network.bean.BaseModel;

/**
 * One report or data stream record file: its name, time, check mark and car make.
 */
public class ReportFileInfo extends BaseModel {
    private String reportName;
    private Date reportTime;
    private boolean check;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The car make; a record named MAKE_... is of that make, other names have none (empty). */
    public String getStrcarType() {
        return reportName != null && reportName.indexOf('_') > 0 ? reportName.substring(0, reportName.indexOf('_')) : "";
    }

    /** The time as yyyy-MM-dd HH:mm:ss, or empty without a time. */
    public String getReportTimeToString(Context context) {
        return reportTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(reportTime);
    }
}
