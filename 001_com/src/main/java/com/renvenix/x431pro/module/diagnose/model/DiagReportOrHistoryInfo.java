package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.MulODOInfo;

import java.util.ArrayList;

import common.lib.app.network.bean.BaseModel;

/**
 * A diagnosis report or history record: who and what was tested, and the parts of the result it
 * holds (systems, fault codes, data stream, mileage). The PDF report is written from it.
 */
public class DiagReportOrHistoryInfo extends BaseModel {
    private int type;
    private long id;
    private String title;
    private String strRepairType;
    private String strTime;
    private String strShopName;
    private String strTester;
    private String strAddr;
    private String strSerialNo;
    private String strSoftVer;
    private String strApkVer;
    private String strcarType;
    private String strCarMode;
    private String strCarYear;
    private String strCarVin;
    private String strEngineSize;
    private String strODO;
    private String diagnoseReportPlatenumber;
    private String reportLogoPath;
    private String strVoltage;
    private String strPath;
    private String softPackageId;
    private String pdfFileName;
    private String history_detail_json;
    private ArrayList<BasicSystemStatusBean> systemStateBeanList;
    private ArrayList<BasicFaultCodeBean> faultCodeBeanList;
    private BasicDataStreamModel dataStreamModel;
    private ArrayList<MulODOInfo> mulODOInfoArrayList;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getStrRepairType() { return strRepairType; }
    public void setStrRepairType(String strRepairType) { this.strRepairType = strRepairType; }
    public String getStrTime() { return strTime; }
    public void setStrTime(String strTime) { this.strTime = strTime; }
    public String getStrShopName() { return strShopName; }
    public void setStrShopName(String strShopName) { this.strShopName = strShopName; }
    public String getStrTester() { return strTester; }
    public void setStrTester(String strTester) { this.strTester = strTester; }
    public String getStrAddr() { return strAddr; }
    public void setStrAddr(String strAddr) { this.strAddr = strAddr; }
    public String getStrSerialNo() { return strSerialNo; }
    public void setStrSerialNo(String strSerialNo) { this.strSerialNo = strSerialNo; }
    public String getStrSoftVer() { return strSoftVer; }
    public void setStrSoftVer(String strSoftVer) { this.strSoftVer = strSoftVer; }
    public String getStrApkVer() { return strApkVer; }
    public void setStrApkVer(String strApkVer) { this.strApkVer = strApkVer; }
    public String getStrcarType() { return strcarType; }
    public void setStrcarType(String strcarType) { this.strcarType = strcarType; }
    public String getStrCarMode() { return strCarMode; }
    public void setStrCarMode(String strCarMode) { this.strCarMode = strCarMode; }
    public String getStrCarYear() { return strCarYear; }
    public void setStrCarYear(String strCarYear) { this.strCarYear = strCarYear; }
    public String getStrCarVin() { return strCarVin; }
    public void setStrCarVin(String strCarVin) { this.strCarVin = strCarVin; }
    public String getStrEngineSize() { return strEngineSize; }
    public void setStrEngineSize(String strEngineSize) { this.strEngineSize = strEngineSize; }
    public String getStrODO() { return strODO; }
    public void setStrODO(String strODO) { this.strODO = strODO; }
    public String getDiagnoseReportPlatenumber() { return diagnoseReportPlatenumber; }
    public void setDiagnoseReportPlatenumber(String diagnoseReportPlatenumber) { this.diagnoseReportPlatenumber = diagnoseReportPlatenumber; }
    public String getReportLogoPath() { return reportLogoPath; }
    public void setReportLogoPath(String reportLogoPath) { this.reportLogoPath = reportLogoPath; }
    public String getStrVoltage() { return strVoltage; }
    public void setStrVoltage(String strVoltage) { this.strVoltage = strVoltage; }
    public String getStrPath() { return strPath; }
    public void setStrPath(String strPath) { this.strPath = strPath; }
    public String getSoftPackageId() { return softPackageId; }
    public void setSoftPackageId(String softPackageId) { this.softPackageId = softPackageId; }
    public String getPdfFileName() { return pdfFileName; }
    public void setPdfFileName(String pdfFileName) { this.pdfFileName = pdfFileName; }
    public String getHistory_detail_json() { return history_detail_json; }
    public void setHistory_detail_json(String history_detail_json) { this.history_detail_json = history_detail_json; }
    public ArrayList<BasicSystemStatusBean> getSystemStateBeanList() { return systemStateBeanList; }
    public void setSystemStateBeanList(ArrayList<BasicSystemStatusBean> systemStateBeanList) { this.systemStateBeanList = systemStateBeanList; }
    public ArrayList<BasicFaultCodeBean> getFaultCodeBeanList() { return faultCodeBeanList; }
    public void setFaultCodeBeanList(ArrayList<BasicFaultCodeBean> faultCodeBeanList) { this.faultCodeBeanList = faultCodeBeanList; }
    public BasicDataStreamModel getDataStreamModel() { return dataStreamModel; }
    public void setDataStreamModel(BasicDataStreamModel dataStreamModel) { this.dataStreamModel = dataStreamModel; }
    public ArrayList<MulODOInfo> getMulODOInfoArrayList() { return mulODOInfoArrayList; }
    public void setMulODOInfoArrayList(ArrayList<MulODOInfo> mulODOInfoArrayList) { this.mulODOInfoArrayList = mulODOInfoArrayList; }

    /** The systems of the report that have fault codes. */
    public ArrayList<BasicSystemStatusBean> getSystemStatusListErr() {
        if (systemStateBeanList == null) {
            return null;
        }
        ArrayList<BasicSystemStatusBean> faulty = new ArrayList<>();
        for (BasicSystemStatusBean system : systemStateBeanList) {
            if (system.getSystemFaultCodeBean() != null && !system.getSystemFaultCodeBean().isEmpty()) {
                faulty.add(system);
            }
        }
        return faulty;
    }
}
