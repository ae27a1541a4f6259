/*
 * Holds one diagnosis report or history record as plain fields: the shop and tester, the vehicle,
 * file and link names, raw JSON strings, and the result parts as lists, a data stream model and
 * ordered name/value maps. Every setter stores the reference it is given and every getter returns
 * the stored one, so lists and maps are shared with callers rather than copied. A merged report
 * keeps its member reports in mergedReports, and getAllReportList lets callers walk one report or
 * many in the same way. getSystemStatusListErr works out the faulty systems from
 * systemStateBeanList at call time, and toString gives a short identifying line.
 */
package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.MulODOInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import common.lib.app.network.bean.BaseModel;

/**
 * A diagnosis report or history record: who and what was tested, and the parts of the result it
 * holds (systems, fault codes, data stream, mileage, ADAS and the other checks as name/value
 * tables). A merged report holds several reports. The PDF report is written from it.
 */
public class DiagReportOrHistoryInfo extends BaseModel {
    /**
     * Stored as given; apart from its accessors, only toString reads it here.
     */
    private int type;
    private long id;
    private String title;
    /**
     * Text form of the repair type. It and repairType are set separately, and nothing here keeps
     * the two in step.
     */
    private String strRepairType;
    /**
     * Starts at -1 while every other numeric field starts at 0, so a record whose repair type was
     * never set reads -1, not 0.
     */
    private int repairType = -1;
    /**
     * strTime and strReportTime are separate strings; neither is parsed here or derived from the
     * other.
     */
    private String strTime;
    private String strReportTime;
    /**
     * The shop and contact fields, through strZipCode, are free text stored without any check or
     * formatting.
     */
    private String strShopName;
    private String strTester;
    private String strAddr;
    private String strPhone;
    private String strEmail;
    private String strZipCode;
    private String strCustomer;
    private String strSerialNo;
    private String strSoftVer;
    private String strApkVer;
    private String strcarType;
    private String strCarMode;
    private String strCarYear;
    /**
     * The VIN is the only vehicle field toString prints; a null VIN shows there as vin='null'.
     */
    private String strCarVin;
    private String strEngineSize;
    /**
     * Mileage as text; the mileage readings in mulODOInfoArrayList are kept separately, and
     * nothing here reconciles the two.
     */
    private String strODO;
    private String diagnoseReportPlatenumber;
    private String reportLogoPath;
    private String strVoltage;
    private String strPath;
    private String strComment;
    private String strVehicleInfo;
    private String strRemark;
    private String strSensing;
    private String softPackageId;
    /**
     * The PDF file name, shown by toString; this class creates no file from it.
     */
    private String pdfFileName;
    private String strRemoteReportURL;
    /**
     * history_detail_json and dataStrJson stay raw JSON strings that this class never parses or
     * checks.
     */
    private String history_detail_json;
    private String dataStrJson;
    /**
     * getAllReportList returns the member reports only when this is true and mergedReports is
     * non-null.
     */
    private boolean mergerReport;
    private boolean remoteReport;
    private boolean webRemote;
    private boolean showTranslationText;
    /**
     * May stay null; getSystemStatusListErr then returns null rather than an empty list.
     */
    private ArrayList<BasicSystemStatusBean> systemStateBeanList;
    /**
     * A report-wide fault code list kept apart from the codes each system holds;
     * getSystemStatusListErr never reads it.
     */
    private ArrayList<BasicFaultCodeBean> faultCodeBeanList;
    private BasicDataStreamModel dataStreamModel;
    private ArrayList<MulODOInfo> mulODOInfoArrayList;
    private ADASResultInfo adasResultInfo;
    private ArrayList<String> photosList;
    /**
     * Member reports of a merged report. getAllReportList returns them one level deep, so a member
     * that is itself merged is not expanded.
     */
    private ArrayList<DiagReportOrHistoryInfo> mergedReports;
    /**
     * A LinkedHashMap keeps insertion order, so each name/value table here, through
     * vinDiagCarInfo, comes back in the order its rows were put in.
     */
    private LinkedHashMap<String, String> insuranceBean;
    private LinkedHashMap<String, String> systemStatusCompareData;
    private LinkedHashMap<String, String> imDataModel;
    private LinkedHashMap<String, String> adiliEmissionReportInfo;
    private LinkedHashMap<String, String> lampStatus;
    private LinkedHashMap<String, String> obfcmBean;
    private LinkedHashMap<String, String> multiSysVinInfo;
    private LinkedHashMap<String, String> vinDiagCarInfo;

    /**
     * The accessors below have no logic: no copy, no null check, no validation. A list or map read
     * through a getter and then changed therefore changes this record.
     */
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getStrRepairType() { return strRepairType; }
    public void setStrRepairType(String strRepairType) { this.strRepairType = strRepairType; }
    public int getRepairType() { return repairType; }
    public void setRepairType(int repairType) { this.repairType = repairType; }
    public String getStrTime() { return strTime; }
    public void setStrTime(String strTime) { this.strTime = strTime; }
    public String getStrReportTime() { return strReportTime; }
    public void setStrReportTime(String strReportTime) { this.strReportTime = strReportTime; }
    public String getStrShopName() { return strShopName; }
    public void setStrShopName(String strShopName) { this.strShopName = strShopName; }
    public String getStrTester() { return strTester; }
    public void setStrTester(String strTester) { this.strTester = strTester; }
    public String getStrAddr() { return strAddr; }
    public void setStrAddr(String strAddr) { this.strAddr = strAddr; }
    public String getStrPhone() { return strPhone; }
    public void setStrPhone(String strPhone) { this.strPhone = strPhone; }
    public String getStrEmail() { return strEmail; }
    public void setStrEmail(String strEmail) { this.strEmail = strEmail; }
    public String getStrZipCode() { return strZipCode; }
    public void setStrZipCode(String strZipCode) { this.strZipCode = strZipCode; }
    public String getStrCustomer() { return strCustomer; }
    public void setStrCustomer(String strCustomer) { this.strCustomer = strCustomer; }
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
    public String getStrComment() { return strComment; }
    public void setStrComment(String strComment) { this.strComment = strComment; }
    public String getStrVehicleInfo() { return strVehicleInfo; }
    public void setStrVehicleInfo(String strVehicleInfo) { this.strVehicleInfo = strVehicleInfo; }
    public String getStrRemark() { return strRemark; }
    public void setStrRemark(String strRemark) { this.strRemark = strRemark; }
    public String getStrSensing() { return strSensing; }
    public void setStrSensing(String strSensing) { this.strSensing = strSensing; }
    public String getSoftPackageId() { return softPackageId; }
    public void setSoftPackageId(String softPackageId) { this.softPackageId = softPackageId; }
    public String getPdfFileName() { return pdfFileName; }
    public void setPdfFileName(String pdfFileName) { this.pdfFileName = pdfFileName; }
    public String getStrRemoteReportURL() { return strRemoteReportURL; }
    public void setStrRemoteReportURL(String strRemoteReportURL) { this.strRemoteReportURL = strRemoteReportURL; }
    public String getHistory_detail_json() { return history_detail_json; }
    public void setHistory_detail_json(String history_detail_json) { this.history_detail_json = history_detail_json; }
    public String getDataStrJson() { return dataStrJson; }
    public void setDataStrJson(String dataStrJson) { this.dataStrJson = dataStrJson; }
    /**
     * Reads the flag only; true does not mean mergedReports has been set.
     */
    public boolean isMergerReport() { return mergerReport; }
    public void setMergerReport(boolean mergerReport) { this.mergerReport = mergerReport; }
    public boolean isRemoteReport() { return remoteReport; }
    public void setRemoteReport(boolean remoteReport) { this.remoteReport = remoteReport; }
    public boolean isWebRemote() { return webRemote; }
    public void setWebRemote(boolean webRemote) { this.webRemote = webRemote; }
    public boolean isShowTranslationText() { return showTranslationText; }
    public void setShowTranslationText(boolean showTranslationText) { this.showTranslationText = showTranslationText; }
    public ArrayList<BasicSystemStatusBean> getSystemStateBeanList() { return systemStateBeanList; }
    public void setSystemStateBeanList(ArrayList<BasicSystemStatusBean> systemStateBeanList) { this.systemStateBeanList = systemStateBeanList; }
    public ArrayList<BasicFaultCodeBean> getFaultCodeBeanList() { return faultCodeBeanList; }
    public void setFaultCodeBeanList(ArrayList<BasicFaultCodeBean> faultCodeBeanList) { this.faultCodeBeanList = faultCodeBeanList; }
    public BasicDataStreamModel getDataStreamModel() { return dataStreamModel; }
    public void setDataStreamModel(BasicDataStreamModel dataStreamModel) { this.dataStreamModel = dataStreamModel; }
    public ArrayList<MulODOInfo> getMulODOInfoArrayList() { return mulODOInfoArrayList; }
    public void setMulODOInfoArrayList(ArrayList<MulODOInfo> mulODOInfoArrayList) { this.mulODOInfoArrayList = mulODOInfoArrayList; }
    public ADASResultInfo getAdasResultInfo() { return adasResultInfo; }
    public void setAdasResultInfo(ADASResultInfo adasResultInfo) { this.adasResultInfo = adasResultInfo; }
    public ArrayList<String> getPhotosList() { return photosList; }
    public void setPhotosList(ArrayList<String> photosList) { this.photosList = photosList; }
    /**
     * May return a list even while mergerReport is false; getAllReportList then ignores that list.
     */
    public ArrayList<DiagReportOrHistoryInfo> getMergedReports() { return mergedReports; }
    public void setMergedReports(ArrayList<DiagReportOrHistoryInfo> mergedReports) { this.mergedReports = mergedReports; }
    public LinkedHashMap<String, String> getInsuranceBean() { return insuranceBean; }
    public void setInsuranceBean(LinkedHashMap<String, String> insuranceBean) { this.insuranceBean = insuranceBean; }
    public LinkedHashMap<String, String> getSystemStatusCompareData() { return systemStatusCompareData; }
    public void setSystemStatusCompareData(LinkedHashMap<String, String> systemStatusCompareData) { this.systemStatusCompareData = systemStatusCompareData; }
    public LinkedHashMap<String, String> getImDataModel() { return imDataModel; }
    public void setImDataModel(LinkedHashMap<String, String> imDataModel) { this.imDataModel = imDataModel; }
    public LinkedHashMap<String, String> getAdiliEmissionReportInfo() { return adiliEmissionReportInfo; }
    public void setAdiliEmissionReportInfo(LinkedHashMap<String, String> adiliEmissionReportInfo) { this.adiliEmissionReportInfo = adiliEmissionReportInfo; }
    public LinkedHashMap<String, String> getLampStatus() { return lampStatus; }
    public void setLampStatus(LinkedHashMap<String, String> lampStatus) { this.lampStatus = lampStatus; }
    public LinkedHashMap<String, String> getObfcmBean() { return obfcmBean; }
    public void setObfcmBean(LinkedHashMap<String, String> obfcmBean) { this.obfcmBean = obfcmBean; }
    public LinkedHashMap<String, String> getMultiSysVinInfo() { return multiSysVinInfo; }
    public void setMultiSysVinInfo(LinkedHashMap<String, String> multiSysVinInfo) { this.multiSysVinInfo = multiSysVinInfo; }
    public LinkedHashMap<String, String> getVinDiagCarInfo() { return vinDiagCarInfo; }
    public void setVinDiagCarInfo(LinkedHashMap<String, String> vinDiagCarInfo) { this.vinDiagCarInfo = vinDiagCarInfo; }

    /** The reports a merged report holds, or this report alone. */
    public List<DiagReportOrHistoryInfo> getAllReportList() {
        // With mergerReport true and three stored members, the stored list itself is returned,
        // three entries long and changeable. With mergerReport true but mergedReports null, or
        // with mergerReport false, a one-element immutable list holding this record comes back,
        // and adding to it throws UnsupportedOperationException.
        return mergerReport && mergedReports != null ? mergedReports : Collections.singletonList(this);
    }

    /** The systems of the report that have fault codes. */
    public ArrayList<BasicSystemStatusBean> getSystemStatusListErr() {
        // Null here, unlike an empty result, tells callers that no systems were recorded, so
        // callers must check for null.
        if (systemStateBeanList == null) {
            return null;
        }
        // A fresh list on each call, so filtering never changes systemStateBeanList, and the
        // systems keep their original order.
        ArrayList<BasicSystemStatusBean> faulty = new ArrayList<>();
        for (BasicSystemStatusBean system : systemStateBeanList) {
            // A null code list and an empty one both count as no faults. For example, systems A
            // with two codes, B with null and C with an empty list give [A].
            if (system.getSystemFaultCodeBean() != null && !system.getSystemFaultCodeBean().isEmpty()) {
                faulty.add(system);
            }
        }
        // The entries are the same BasicSystemStatusBean objects as in systemStateBeanList, so
        // changing one shows in both lists.
        return faulty;
    }

    @Override
    public String toString() {
        // Only id, type, VIN, PDF name and link are shown; for id 7, type 1 and every string null
        // it gives DiagReportOrHistoryInfo{id=7, type=1, vin='null', pdf='null', url='null'}.
        return "DiagReportOrHistoryInfo{id=" + id + ", type=" + type + ", vin='" + strCarVin + "', pdf='" + pdfFileName
                + "', url='" + strRemoteReportURL + "'}";
    }
}
