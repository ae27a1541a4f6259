/*
 * Keeps one process-wide set of data that a diagnosis session sends with its cloud reports.
 * refreshCloudInfo must run before the cloud info exists; until then getCloudInfo gives null and
 * sendRemoteReport returns false without uploading. The report additions live in one ordered map
 * that the setters fill under fixed keys and getReportInfo hands out as is. CloudInfo stamps its
 * report type, condition type, local flag and serial onto each CloudData part it creates, and
 * sendRemoteReport has parts built from the engine's system list and hands them to the uploader,
 * whose callback turns the result into a broadcast.
 */
package lib.core.pro.utils.diag;

import android.content.Intent;
import android.os.Bundle;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.module.cloud.model.CloudData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.diagnostic.common.data.PreferenceManager;
import lib.core.event.callback.ResultCallback;
import lib.core.pro.module.cloud.builder.CloudDataBuilder;
import lib.core.pro.ui.upload.CloudReportUploader;

/**
 * The data of the diagnosis session that goes to the cloud with its reports: the cloud info
 * (report and condition type, device), the report's additions and the session's business type.
 */
public class DiagnoseDataManager {
    public static final String ACTIVE_STATE_KEY = "ActiveState";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same cloud info and report map.
     */
    private static final DiagnoseDataManager instance = new DiagnoseDataManager();
    /**
     * Null until the first refreshCloudInfo; later refreshes reuse the same object, so a report
     * type set earlier survives them.
     */
    private CloudInfo cloudInfo;
    private String businessType;
    /**
     * Insertion order is kept: setting a key again replaces its value but leaves it in its first
     * position, e.g. customer_name then service_fee then customer_name again still lists
     * customer_name first.
     */
    private final LinkedHashMap<String, String> reportInfo = new LinkedHashMap<>();

    /** The cloud side of the session's reports. */
    public static class CloudInfo {
        /**
         * Starts as an empty string rather than null, so getReport_type gives "" until a type is
         * set.
         */
        private String report_type = "";
        private int condition_type;
        private int adas_local;
        private String serialNo;

        public String getReport_type() {
            return report_type;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public void setCondition_type(int condition_type) {
            this.condition_type = condition_type;
        }

        public void setAdas_local(int adas_local) {
            this.adas_local = adas_local;
        }

        /** A part of a report under this info. */
        public CloudData newData(String data, ArrayList<String> photos, LinkedHashMap<String, String> extras) {
            CloudData part = new CloudData();
            part.report_type = report_type;
            part.condition_type = condition_type;
            part.adas_local = adas_local;
            part.serialNo = serialNo;
            part.data = data;
            part.photos = photos;
            // The extras map is copied, so later changes to the caller's map do not reach the
            // part; the photos list is stored as given. A null extras map would make the copy
            // constructor throw.
            part.extras = new LinkedHashMap<>(extras);
            return part;
        }
    }

    public static DiagnoseDataManager getInstance() {
        return instance;
    }

    public CloudInfo getCloudInfo() {
        return cloudInfo;
    }

    /** Starts the session's cloud info, or brings its device up to date. */
    public void refreshCloudInfo() {
        // Only the first call creates the info; the serial below is read again on every call.
        if (cloudInfo == null) {
            cloudInfo = new CloudInfo();
        }
        // Reads the serial from the app's preferences each time, so a device change is picked up
        // at the next refresh.
        cloudInfo.serialNo = PreferenceManager.getInstance(GDApplication.getContext()).getString("serialNo");
    }

    public boolean isBusinessType(String type) {
        // The argument must not be null; while no business type is set, any type gives false.
        return type.equals(businessType);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void resetReportInfo() {
        reportInfo.clear();
    }

    public void setCustomerName(String name) {
        reportInfo.put("customer_name", name);
    }

    public void setServiceFee(String fee) {
        reportInfo.put("service_fee", fee);
    }

    public void setReportExtra(String extra) {
        reportInfo.put("report_extra", extra);
    }

    public void setRepairType(String repairType) {
        reportInfo.put("repair_type", repairType);
    }

    public void setCarRemark(String remark) {
        reportInfo.put("car_remark", remark);
    }

    public void setTechAdvice(String advice) {
        reportInfo.put("tech_advice", advice);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change the data that later
     * reports carry.
     */
    public LinkedHashMap<String, String> getReportInfo() {
        return reportInfo;
    }

    /** The remote diagnosis ended: its advice is dropped. */
    public void clearRemoteState() {
        // Only the advice entry goes; the other additions stay until resetReportInfo.
        reportInfo.remove("tech_advice");
    }

    /**
     * Uploads the remote diagnosis report, the systems and codes of the engine's scan as the
     * system-state ("X2") parts; its link comes as the broadcast
     * "com.renvenix.cloudreport.action.result". False when the session has no cloud info.
     */
    public boolean sendRemoteReport() {
        if (cloudInfo == null) {
            return false;
        }
        ArrayList<BasicSystemStatusBean> systems = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        String type = cloudInfo.getReport_type();
        // The builder reads the report type from the info, so it is switched to X2 only while the
        // parts are built and restored right after.
        cloudInfo.setReport_type("X2");
        ArrayList<CloudData> data = CloudDataBuilder.getInstance(GDApplication.getContext()).buildSystemStateData(cloudInfo,
                systems != null ? systems : new ArrayList<BasicSystemStatusBean>(), new ArrayList<String>());
        cloudInfo.setReport_type(type);
        new CloudReportUploader(GDApplication.getContext()).upload(data, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object obj) {
                // Result code 0 means success; only then is the result object read as a Bundle for
                // the report link, otherwise the link extra is an empty string. setPackage keeps
                // the broadcast inside this app.
                Intent result = new Intent("com.renvenix.cloudreport.action.result")
                        .setPackage(GDApplication.getContext().getPackageName())
                        .putExtra("upload_result", resultCode == 0).putExtra("remote_type", "RemoteDiag")
                        .putExtra("upload_result_url", resultCode == 0 ? ((Bundle) obj).getString("report_url") : "");
                GDApplication.getContext().sendBroadcast(result);
            }
        });
        // True means the upload was handed to the uploader, not that it succeeded; the outcome
        // arrives only through the broadcast.
        return true;
    }
}
