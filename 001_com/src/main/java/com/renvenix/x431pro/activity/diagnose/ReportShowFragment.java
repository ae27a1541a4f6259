/*
 * Shows one diagnostic report as a scrolling stack of section views and drives how it is saved,
 * uploaded, shared and printed. onActivityCreated subscribes to ReportPdfCreator, and each emitted
 * DiagReportOrHistoryInfo is copied into the fragment's fields before initReportViews builds the
 * DelegateAdapter sections and the bottom menu. Saving goes through saveTxtReport and
 * onReportFileReady; if the PDF is not there yet, ReportIntentService is started and its result
 * broadcast comes back to reportReceiver, which enables Share and Print and stores the report in
 * the database. Cloud uploads store the returned URL through setRemoteReportUrl. Background work
 * is keyed by request ids: 10001, 10002, 20013 and 600051 are built in doInBackground and answered
 * in onSuccess or onFailure.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.activity.ReportShowUSActivity;
import com.renvenix.x431pro.activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.x431pro.activity.info.PdfSearchActivity;
import com.renvenix.x431pro.activity.pdf.ReportIntentService;
import com.renvenix.x431pro.activity.share.ShareActivity;
import com.renvenix.x431pro.module.cloud.model.CloudData;
import com.renvenix.x431pro.module.diagnose.model.ADASResultInfo;
import com.renvenix.x431pro.module.diagnose.model.BaseicSystemStateBean;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.x431pro.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.x431pro.module.mine.model.DLUploadReport;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import http.HttpResponse;
import im.core.ImConstants;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.core.chat.send.ChatSender;
import app.diag.base.request.error.RequestException;
import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.common.tools.Logger;
import lib.core.common.util.PrintErrorHelper;
import app.diagnostic.common.tools.ToastHelper;
import lib.core.device.info.DeviceFirmwareInfo;
import lib.core.device.manager.DeviceInfoManager;
import lib.core.event.callback.ClickGuard;
import lib.core.event.callback.ResultCallback;
import common.core.app.control.ActivityPermissionUtil;
import lib.core.pro.config.PrefKeys;
import lib.core.pro.config.ShareGuard;
import app.platform.main.config.WebLinkLauncher;
import app.diag.pro.listener.BottomMenuListener;
import app.diag.pro.logic.callback.ShareCallback;
import lib.core.pro.module.cloud.builder.CloudDataBuilder;
import app.remote.api.CloudApiClient;
import lib.core.pro.module.remote.RemoteDiagManager;
import app.diag.pro.logic.share.task.EmailShareTask;
import lib.core.pro.module.remote.api.ReportCheckApi;
import lib.core.pro.ui.diagnose.callback.FragmentCallback;
import lib.core.pro.ui.diagnose.callback.ReportSpeechListener;
import lib.core.pro.ui.diagnose.log.path.AuthPaths;
import lib.core.pro.ui.diagnose.view.AdasResultView;
import lib.core.pro.ui.diagnose.view.AdiliEmissionDataView;
import lib.core.pro.ui.diagnose.view.AdiliEmissionHeaderView;
import lib.core.pro.ui.diagnose.view.DataReportView;
import lib.core.pro.ui.diagnose.view.DataStreamView;
import lib.core.pro.ui.diagnose.view.EmissionDetailView;
import lib.core.pro.ui.diagnose.view.EmissionInfoView;
import lib.core.pro.ui.diagnose.view.EmissionNotesView;
import lib.core.pro.ui.diagnose.view.EmissionSummaryView;
import lib.core.pro.ui.diagnose.view.FaultCodeListView;
import lib.core.pro.ui.diagnose.view.FaultCodeView;
import lib.core.pro.ui.diagnose.view.ImDataView;
import lib.core.pro.ui.diagnose.view.InsuranceView;
import lib.core.pro.ui.diagnose.view.LampStatusView;
import lib.core.pro.ui.diagnose.view.MultiSysVinView;
import lib.core.pro.ui.diagnose.view.ObfcmView;
import lib.core.pro.ui.diagnose.view.OdoInfoView;
import lib.core.pro.ui.diagnose.view.PhotoListView;
import lib.core.pro.ui.diagnose.view.ReportFooterView;
import lib.core.pro.ui.diagnose.view.ReportHeaderView;
import lib.core.pro.ui.diagnose.view.ReportSpacerView;
import lib.core.pro.ui.diagnose.view.ScalableDelegate;
import lib.core.pro.ui.diagnose.view.SensingView;
import lib.core.pro.ui.diagnose.view.SystemCompareView;
import lib.core.pro.ui.diagnose.view.SystemInfoView;
import lib.core.pro.ui.diagnose.view.SystemLogView;
import lib.core.pro.ui.diagnose.view.SystemStateCompactView;
import lib.core.pro.ui.diagnose.view.SystemStateView;
import lib.core.pro.ui.diagnose.view.SystemStatusCompareView;
import lib.core.pro.ui.diagnose.view.SystemStatusFilter;
import lib.core.pro.ui.diagnose.view.VinDiagCarView;
import lib.core.pro.ui.record.helper.ReportDataHelper;
import lib.core.pro.ui.remote.api.RemoteReportApi;
import app.report.pdf.ReportPdfCreator;
import lib.core.pro.ui.report.extra.ReportExtraHelper;
import lib.core.pro.ui.report.save.ReportSaver;
import lib.core.pro.ui.share.LocalShareManager;
import lib.core.pro.ui.share.RemoteShareManager;
import lib.core.pro.ui.subscribe.api.SubscribeApi;
import lib.core.pro.ui.subscribe.model.SubscribeInfo;
import lib.core.pro.ui.subscribe.navigate.SubscribeNavigator;
import lib.core.pro.ui.upload.AdasReportUploader;
import lib.core.pro.ui.upload.CloudReportUploader;
import lib.core.pro.ui.upload.ImageUploader;
import app.core.diag.util.ActionHelper;
import app.core.diag.util.AppUtil;
import app.core.diag.util.NetworkUtils;
import app.diag.pro.utils.PathUtils;
import lib.core.pro.utils.PdfHelper;
import lib.core.pro.utils.PrinterUtils;
import lib.core.pro.utils.ReportStateUtils;
import lib.core.pro.utils.ResponseUtils;
import lib.core.pro.utils.ServiceHelper;
import app.core.diag.util.StringUtils;
import lib.core.pro.utils.date.DateFormats;
import lib.core.pro.utils.date.DateUtils;
import lib.core.pro.utils.diag.DiagnoseDataManager;
import lib.core.pro.utils.diag.ReportIdUtils;
import app.core.diag.util.file.FileUtils;
import lib.core.pro.utils.print.ReportFileUtils;
import lib.core.pro.utils.thread.ThreadPoolHelper;
import app.core.diag.widget.dialog.ConfirmCallback;
import lib.core.pro.widget.dialog.ConnectPrinterDialog;
import app.core.diag.widget.dialog.DialogHelper;
import lib.core.pro.widget.dialog.MessageDialog;
import lib.core.text.check.UrlValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import message.model.ChatMessage;
import message.model.ChatRoom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the ReportSpeechListener, so voice commands reach speechSaveReport and
 * speechShareReport. Most fields are public and are filled in two stages: onAttach sets the
 * callback and menu choices, and the report observer in onActivityCreated sets the report data.
 */
public class ReportShowFragment extends BaseDiagnoseFragment implements ReportSpeechListener {
    /**
     * The print path compares this case-insensitively with the PDF's "Subject" info entry. On a
     * match, a right-to-left copy of the PDF is generated and printed instead of the original
     * file.
     */
    public static String pdfSubjectLanguage = "Arabic";
    public final int primaryValue = 0x01;
    public final int secondaryValue = 0x02;
    public RecyclerView reportRecycler;
    public DelegateAdapter reportAdapter;
    /**
     * Copied from reportInfo.getType() in onNext. saveReport uses it to choose uploads (7 for
     * ADAS, 1 for system state, 2 for data stream) and the local save (0, 1 and 2). The
     * save-result receiver checks it for the post-repair tip.
     */
    public int reportType = 0;
    /**
     * Set from reportInfo.isRemoteReport(). When true, initReportViews shows the technician-advice
     * panel, the back key is intercepted, local saving in saveReport is skipped, and onDestroyView
     * stops RemoteDiagManager.
     */
    public boolean remoteDiag = false;
    public RelativeLayout remoteResultLayout;
    public EditText techAdviseEdit;
    /**
     * Becomes true only in sendRemoteReportMessage when the send path is taken. After that, the
     * back key leaves at once without the exit-without-upload confirmation.
     */
    public boolean remoteSent = false;
    public Button sendButton;
    /**
     * Set from reportInfo.isWebRemote(). While true, saveReport performs no uploads and no local
     * save, the remote title is used, and onDestroyView resets DIAG_ODO_DATA to "0".
     */
    public boolean webRemote = false;
    /**
     * Assigned in onActivityCreated before the receiver is registered and before the report
     * arrives. clearRemoteReportState, setRemoteReportUrl and the receiver all dereference it, so
     * they must not run before that point.
     */
    public PreferenceManager prefs;
    /**
     * pdfFilePath comes from reportInfo.getPdfFileName(). remoteReportUrl stays empty until an
     * upload succeeds; setRemoteReportUrl writes it and clearRemoteReportState empties it again.
     */
    public String pdfFilePath = "", remoteReportUrl = "";
    /**
     * The two upload flags become true when an upload starts and return to false only when it
     * fails, so a repeated saveReport does not upload the same data twice. adasUploading makes
     * uploadReportAndShare return early while it is true; it is reset only on the failure paths of
     * uploadAdasReport.
     */
    public boolean systemStateUploaded = false, dataStreamUploaded = false, adasUploading = false;
    // 是否自动上传报告图片
    public boolean autoUploadImages = true;
    /**
     * Reassigned on each pass of the section loop in initReportViews, so it ends up holding the
     * photo list of the last sub-report. The image uploads before a cloud upload read this field.
     */
    public ArrayList<String> photoPaths;
    /**
     * Reset to true on each bottom-menu click. Only the QR-share case sets it to false, which
     * stops the saved-success toast from the receiver when that path triggers a resave.
     */
    public boolean showSavedToast = true;
    public LinearLayout reportLayout;
    public FlexboxLayout bottomLayout;
    /**
     * While true, onReportFileReady calls requestPrintInfo. A 10001 response with code 200 sets it
     * to false. Any other 10001 outcome sets it back to true, so the next save tries again.
     */
    public boolean needRefresh = true;
    /**
     * Chosen in onAttach as one of two string ids. The bottom-menu helpers use the matching text
     * to find the share-code button, so it must be set before initReportViews runs.
     */
    public int qrShareStringId;
    public String reportCode;
    public DiagReportOrHistoryInfo reportInfo;
    /**
     * Holds the database id returned by ReportIdUtils.insertReport, with -1 meaning no insert has
     * succeeded. clearRemoteReportState resets it to -1 before each upload, and the id is copied
     * onto reportInfo only when it is not -1.
     */
    public long reportId;
    public boolean showTranslationText;
    /**
     * Created in onActivityCreated. saveReport reads its report extra when refreshing the
     * DiagnoseDataManager report info.
     */
    public ReportDataHelper reportDataHelper;
    /**
     * Set in onAttach only when the host is a DiagnoseActivity. initReportViews treats null as
     * "not hosted by the diagnose screen": it marks the report state as open and disables Home and
     * Exit.
     */
    public FragmentCallback fragmentCallback = null;
    /**
     * 快捷菜单监听
     */
    public BottomMenuListener bottomClickListener = new BottomMenuListener() {
        @Override
        public void onItemClick(int index, View v) {
            rightBottomClickEvent(index, v);
        }
    };
    /**
     * Listens for the two actions added in registerReportReceiver. The first is the save result
     * from ReportIntentService; the second is a cloud-upload result carrying a report URL.
     */
    public final BroadcastReceiver reportReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Actions are compared case-insensitively. A missing or empty action has already
            // returned above, so neither branch can see a null action here.
            if (intent.getAction().equalsIgnoreCase("com.renvenix.report.action_result")) {
                String type = intent.getStringExtra("reprot_type");

                // Only txt and pdf save results are handled; a result with any other reprot_type
                // extra is ignored.
                if ("txt".equals(type) || "pdf".equals(type)) {
                    DialogHelper.dismissProgress(mContext);
                    boolean isPdfSave = intent.getBooleanExtra("save_result", false);
                    // The save button is re-enabled whatever the outcome, because
                    // onReportFileReady disabled it before starting the save service.
                    resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.print_save_txt), true);
                    if (isPdfSave) {
                        resetPrintButton();
                        resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.btn_share), true);
                        if (showSavedToast) {
                            ToastHelper.showToast(mContext, R.string.diagnose_report_saved_success);
                        }
                        // A standalone report of type 7 may add the post-repair tip; merged
                        // reports never show it.
                        if (reportType == 7 && !reportInfo.isMergerReport()) {
                            if (PdfHelper.needPostRepairTip()) {
                                ToastHelper.showToast(mContext, R.string.run_post_tip);
                            }
                        }
                        // A successful save stores the report in the database. insertReport
                        // returns -1 on failure, in which case reportInfo keeps its old id.
                        reportId = ReportIdUtils.insertReport(mContext, reportInfo);
                        if (reportId != -1) {
                            reportInfo.setId(reportId);
                        }
                        Logger.error("msp", reportId + "   CreateREport->reportInfo:" + reportInfo.toString());
                        // Voice sharing is allowed only after a PDF has been saved successfully,
                        // so speechShareReport does nothing until this point.
                        speechShareEnabled = true;
                        // On the US report activity, the saved PDF is opened in PdfSearchActivity
                        // with the remote URL and with the home and QR buttons hidden.
                        if (getActivity() instanceof ReportShowUSActivity) {
                            Intent serchIntent = new Intent(mContext, PdfSearchActivity.class);
                            serchIntent.putExtra("file_path", pdfFilePath);
                            serchIntent.putExtra("docType", 3);
                            serchIntent.putExtra("remoteReportURL", remoteReportUrl);
                            serchIntent.putExtra("isShowBtn", true);
                            serchIntent.putExtra("is_hide_home", true);
                            serchIntent.putExtra("is_hide_qr_btn", true);//qr btn
                            getActivity().startActivity(serchIntent);
                        }
                    } else {
                        resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.btn_share), false);
                        ToastHelper.showToast(mContext, R.string.diagnose_report_create_pdf_file_err);
                    }

                    // The US report activity is a pass-through screen. After either a success or a
                    // failure it releases ServiceHelper and finishes, so the report view is never
                    // left showing there.
                    if (getActivity() instanceof ReportShowUSActivity) {
                        ServiceHelper.getInstance(context).release();
                        getActivity().finish();
                        Logger.error("report_flow", "---Report -finish-1-----");
                    }
                }
            } else if (action.equalsIgnoreCase("com.renvenix.cloudreport.action.result")) {
                String reportUrl = intent.getStringExtra("upload_result_url");
                String remoteType = intent.getStringExtra("remote_type");
                // "X2" and "AD" are the report types that uploadCloudReport and uploadAdasReport
                // set while building their data. Those results only record the URL; any other type
                // is treated as a remote-diagnosis result and is forwarded as a chat message.
                if ("X2".equalsIgnoreCase(remoteType) || "AD".equalsIgnoreCase(remoteType)) {
                    prefs.putString("remote_report_url", reportUrl);
                    setRemoteReportUrl(reportUrl);
                } else {
                    sendRemoteReportMessage(reportUrl);
                }
            }
        }
    };

    /**
     * handleMessage only calls super, so the message posted after a print request has no effect in
     * this class.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Enables the Print menu entry unless the current business type is ACTIVE_STATE_KEY or
     * "RemoteDiag". initReportViews disables it at first, and it is re-enabled once a PDF exists.
     */
    public final void resetPrintButton() {
        if (!DiagnoseDataManager.getInstance().isBusinessType(DiagnoseDataManager.ACTIVE_STATE_KEY) && !DiagnoseDataManager.getInstance().isBusinessType("RemoteDiag")) {
            resetRightEnable(PRINT_BUTTON, true);
        }
    }

    /**
     * Sends a pdf save request to ReportIntentService with the current remote URL. The outcome
     * comes back to reportReceiver as the result broadcast. Nothing is started when reportInfo is
     * null.
     */
    public void startPdfSaveService(String filePath) {
        if (reportInfo != null) {
            Intent mIntent = new Intent(getActivity(), ReportIntentService.class);
            mIntent.setAction("com.renvenix.report.action_save");
            mIntent.putExtra("reprot_type", "pdf");
            mIntent.putExtra("reportUrl", remoteReportUrl);
            getActivity().startService(mIntent);
        }
    }

    /**
     * Requires reportInfo to be set and mContentView to be inflated; it is called from the report
     * observer's onNext. Sections are added to the DelegateAdapter in display order, so the order
     * of the addAdapter calls below is the order shown on screen.
     */
    public final void initReportViews() {
        // The share code read here is used later by the local QR share and by the validity check
        // for channel "1002".
        reportCode = PreferenceManager.getInstance(mContext).getString(PrefKeys.REPORT_CODE_KEY, "");// 诊断报告分享码
        if (fragmentCallback == null) {
            ReportStateUtils.setReportState(mContext, false);
            resetRightEnable(HOME_BUTTON, false);
            resetRightEnable(EXIT_BUTTON, false);
        }

        bottomLayout = (FlexboxLayout) mContentView.findViewById(R.id.bottom_layout);
        reportLayout = (LinearLayout) mContentView.findViewById(R.id.layout_report);
        reportRecycler = (RecyclerView) mContentView.findViewById(R.id.recycler_report);

        int report_type = reportInfo.getType();
        // Full editions use a green page with a framed report background. The simple edition, the
        // compact style and type 14 get plain white instead.
        if (!GDApplication.isSimpleEdition() && !AppUtil.isCompactReportStyle(mContext) && report_type != 14) {
            reportLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backage_green));
            reportRecycler.setBackgroundResource(R.drawable.report_layout_background);
        } else {
            reportRecycler.setBackgroundColor(mContext.getResources().getColor(com.iwall.cybersdk.R.color.white));
            reportLayout.setBackgroundColor(mContext.getResources().getColor(com.iwall.cybersdk.R.color.white));
        }

        // The fragment uses its own recycled-view pool, which keeps up to 20 spare views of view
        // type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        reportRecycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        reportRecycler.setLayoutManager(layoutManager);
        reportAdapter = new DelegateAdapter(layoutManager, false);
        reportRecycler.setAdapter(reportAdapter);
        // Compact style uses the standard header followed by a divider. Type 14 uses
        // ReportExtraHelper's header, and every other type uses the standard header alone.
        if (AppUtil.isCompactReportStyle(mContext)) {
            reportAdapter.addAdapter(new ReportHeaderView(mContext, reportInfo));
            reportAdapter.addAdapter(new ReportSpacerView(mContext, true));//间隔线
        } else if (reportInfo.getType() == 14) {
            reportAdapter.addAdapter(ReportExtraHelper.createHeaderView(mContext));
        } else {
            reportAdapter.addAdapter(new ReportHeaderView(mContext, reportInfo));
        }

        // Types 9 and 14 skip the spacer and the optional system-info block, because their own
        // sections come later in the loop.
        if (reportInfo.getType() != 9 && reportInfo.getType() != 14) {
            reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
            if (PdfHelper.showSystemInfo(mContext)) {
                reportAdapter.addAdapter(new SystemInfoView(mContext, reportInfo));
                reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
            }
        }

        if (reportInfo.getType() == 14) {
            reportAdapter.addAdapter(ReportExtraHelper.createFooterView(mContext, reportInfo));
        } else {
            reportAdapter.addAdapter(new ReportFooterView(mContext, reportInfo));
        }
        reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));

        // 车险 报告
        if (reportInfo.isMergerReport() && reportInfo.getInsuranceBean() != null && !AppUtil.isInsuranceDisabled() && !AppUtil.isInsuranceHidden(mContext)) {
            reportAdapter.addAdapter(new InsuranceView(mContext, reportInfo));
            reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
        }

        // Each entry of getAllReportList adds its own sections. For a merged report this creates
        // several blocks one after another.
        List<DiagReportOrHistoryInfo> multiReportList = reportInfo.getAllReportList();
        boolean hasCreateLampStatusView = false;
        int lastReportDataType = -1;
        int lastRepairType = -1;
        for (int i = 0; i < multiReportList.size(); i++) {
            DiagReportOrHistoryInfo eachReportInfo = multiReportList.get(i);
            // lastRepairType stays -1 for a single-entry report. For a multi-entry list it takes
            // each entry's repair type, so every block is labelled with its own repair phase. For
            // example, a list of two entries with repair types 0 and 1 passes 0 and then 1.
            if (multiReportList.size() != 1) {
                lastRepairType = eachReportInfo.getRepairType();
            }

            switch (eachReportInfo.getType()) {
                case 1:
                    // Compact style with comparison data adds the comparison header and table once
                    // for the whole list, using the hasCreateLampStatusView guard. Without
                    // comparison data, each entry gets its own compact state view.
                    if (AppUtil.isCompactReportStyle(mContext)) {
                        if (reportInfo.getSystemStatusCompareData() != null) {
                            if (!hasCreateLampStatusView) {
                                reportAdapter.addAdapter(new SystemStatusCompareView(mContext, reportInfo, showTranslationText));//系统状态对比头部
                                reportAdapter.addAdapter(new SystemCompareView(mContext, reportInfo));
                                hasCreateLampStatusView = true;
                            }
                        } else {
                            reportAdapter.addAdapter(new SystemStateCompactView(mContext, eachReportInfo.getSystemStateBeanList(), lastRepairType, showTranslationText));
                        }
                    } else {
                        reportAdapter.addAdapter(new SystemStateView(mContext, eachReportInfo.getSystemStateBeanList(), lastRepairType,
                                showTranslationText));
                    }
                    break;
                case 0:
                    reportAdapter.addAdapter(new FaultCodeListView(mContext, eachReportInfo.getFaultCodeBeanList(), lastRepairType, showTranslationText));
                    break;
                case 4386:
                    reportAdapter.addAdapter(new FaultCodeView(mContext, eachReportInfo.getFaultCodeBeanList(), lastRepairType));
                    break;
                case 2:
                case 10:
                    reportAdapter.addAdapter(new DataStreamView(mContext, eachReportInfo.getDataStreamModel(), lastRepairType));
                    break;
                // The ADAS header appears only when the previous entry was not type 7. For
                // example, entry types [7, 7, 1] give a header on the first ADAS block only.
                case 7:
                    reportAdapter.addAdapter(new AdasResultView(mContext, eachReportInfo.getAdasResultInfo(), lastRepairType).
                            setShowHeader(eachReportInfo.getType() != lastReportDataType));
                    break;
                case 3:
                    reportAdapter.addAdapter(new ImDataView(mContext, eachReportInfo.getImDataModel(), lastRepairType));
                    break;
                // Types 9, 14, 15, 16 and 17 read their data from the top-level reportInfo rather
                // than from the current entry.
                case 9:
                    reportAdapter.addAdapter(new AdiliEmissionHeaderView(mContext, reportInfo.getAdiliEmissionReportInfo()));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(new LampStatusView(mContext, reportInfo.getLampStatus()));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(new AdiliEmissionDataView(mContext, reportInfo.getAdiliEmissionReportInfo()));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));

                    reportAdapter.addAdapter(new EmissionDetailView(mContext, reportInfo));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(new EmissionSummaryView(mContext, reportInfo));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(new EmissionInfoView(mContext, reportInfo));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(new EmissionNotesView(mContext, reportInfo));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    break;
                case 14:
                    reportAdapter.addAdapter(new ObfcmView(mContext, reportInfo.getObfcmBean()));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(ReportExtraHelper.createObfcmDetailView(mContext, reportInfo));
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    reportAdapter.addAdapter(ReportExtraHelper.createObfcmResultView(mContext, reportInfo));
                    break;
                case 15:
                    reportAdapter.addAdapter(new MultiSysVinView(mContext, reportInfo.getMultiSysVinInfo()));
                    break;
                case 13:
                    reportAdapter.addAdapter(new DataReportView(mContext, eachReportInfo, lastRepairType));
                    break;
                case 17:
                    reportAdapter.addAdapter(new MultiSysVinView(mContext, reportInfo.getMultiSysVinInfo()));
                    reportAdapter.addAdapter(new VinDiagCarView(mContext, reportInfo.getVinDiagCarInfo()));
                    break;
                case 16:
                    reportAdapter.addAdapter(new OdoInfoView(mContext, reportInfo.getMulODOInfoArrayList()));
                    break;
                default:

                    break;
            }
            // This runs once per entry. When diagnostic logging is on and the log file is not
            // empty, its GBK text is added as a system-log section after that entry.
            if (AppUtil.isDiagLogEnabled(mContext)) {
                String strDiagLog = FileUtils.readFile(AuthPaths.LOG_DIR, "GBK", true);
                if (!TextUtils.isEmpty(strDiagLog)) {
                    reportAdapter.addAdapter(new ReportSpacerView(mContext, report_type));
                    List<String> logP2 = new ArrayList<String>(1);
                    logP2.add(strDiagLog);
                    reportAdapter.addAdapter(new SystemLogView(mContext, getResources().getString(R.string.chery_diag_report_detaile_title_system_diag_log), logP2));
                }
            }
            // Compact style adds a sensing section per entry unless the comparison header was
            // created, in which case sensing views are no longer added.
            if (AppUtil.isCompactReportStyle(mContext) && !hasCreateLampStatusView) {
                reportAdapter.addAdapter(new SensingView(mContext, eachReportInfo.getStrSensing()));
            }

            //诊断现场的图片 / 拍照截图的照片
            photoPaths = eachReportInfo.getPhotosList();
            if (photoPaths != null && photoPaths.size() > 0) {
                reportAdapter.addAdapter(new PhotoListView(mContext, photoPaths));
            }
            // Remembered so that the next iteration can tell whether consecutive ADAS entries
            // should share one header.
            lastReportDataType = eachReportInfo.getType();
        }
        // Remote reports show a technician-advice panel that belongs to the host activity, so its
        // views are looked up through getActivity() rather than mContentView.
        if (remoteDiag) {
            // 默认右上角的菜单需要隐藏
            resetRightTitleMenuVisible(false);
            remoteResultLayout = (RelativeLayout) getActivity().findViewById(R.id.view_report_result);
            remoteResultLayout.setVisibility(View.VISIBLE);
            techAdviseEdit = (EditText) getActivity().findViewById(R.id.edit_tech_advise);
            sendButton = (Button) getActivity().findViewById(com.renvenix.bluetooth.R.id.btn_send);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The send click stops on a failed permission check or when there is no
                    // network. It then hides the keyboard, shows a wait dialog, stores the advice
                    // text, refreshes the cloud info and asks DiagnoseDataManager to send the
                    // report.
                    if (!ActivityPermissionUtil.checkPermission(mContext, 1)) {
                        return;
                    }
                    if (!WebLinkLauncher.isNetworkAvailable(mContext)) {
                        ToastHelper.showToast(mContext, R.string.common_network_unavailable);
                        return;
                    }
                    try {
                        NetworkUtils.hideKeyboard(getActivity());
                    } catch (Exception e) {
                        Log.i("XEE", "hidekeyboard error:" + e.toString());
                        e.printStackTrace();
                    }
                    DialogHelper.showWaitDialog(mContext, mContext.getResources().getString(R.string.please_wait));
                    DiagnoseDataManager.getInstance().setTechAdvice(techAdviseEdit.getText().toString());
                    DiagnoseDataManager.getInstance().refreshCloudInfo();
                    // A false return means the send could not start: a failure toast is shown and
                    // fragment action 1 is raised. One path for a started send to finish is the
                    // cloud-report result broadcast, which calls sendRemoteReportMessage.
                    if (!DiagnoseDataManager.getInstance().sendRemoteReport()) {
                        ToastHelper.showToastAtGravity(mContext, R.string.report_send_report_fail, Gravity.CENTER);
                        getMainCallback().onFragmentAction(1);
                    }
                }
            });
        }

        // All seven buttons are created first and then hidden, disabled or relabelled by the
        // checks below; rightBottomClickEvent depends on this label order.
        resetBottomRightMenuByFragment(bottomLayout, bottomClickListener, new int[]{R.string.btn_del, R.string.btn_share, R.string.print_save_txt,
                qrShareStringId, R.string.upload_report, R.string.data_subscribe_car_history_fault_code, R.string.report_qr_code_share,
        });

        // The subscription button stays visible only when subscription is supported for this
        // report type and the report has a VIN.
        if (!AppUtil.isSubscribeSupported(mContext, report_type) || StringUtils.isEmpty(reportInfo.getStrCarVin())) {
            resetBottomRightVisibilityByText(bottomLayout, getString(R.string.data_subscribe_car_history_fault_code), false);
        }

        // The report QR button is shown only for types 1, 7 and 12.
        if (report_type == 1
                || report_type == 7
                || report_type == 12) {
            resetBottomRightVisibilityByText(bottomLayout, getString(R.string.report_qr_code_share), true);
        } else {
            resetBottomRightVisibilityByText(bottomLayout, getString(R.string.report_qr_code_share), false);
        }

        // Channel "1002" keeps the share-code button but disables it when the stored code fails
        // UrlValidator. On every other channel the button is hidden.
        if (WebLinkLauncher.getProductChannel().equals("1002")) {
            if (UrlValidator.isInvalid(reportCode)) {
                resetBottomRightEnableByText(mContext, bottomLayout, mContext.getResources().getString(qrShareStringId), false);
            }
        } else {
            resetBottomRightVisibilityByText(bottomLayout, mContext.getResources().getString(qrShareStringId), false);
        }

        // When share codes come from the cloud, qrShareStringId is the report QR string. The
        // button then stays disabled until setRemoteReportUrl receives a non-empty URL.
        if (AppUtil.isReportCodeShare(mContext)) {
            resetBottomRightEnableByText(bottomLayout, mContext.getResources().getString(qrShareStringId), false);
        }
        if (GDApplication.isEmailShareEdition()) {
            resetBottomRightViewTextByStrId(bottomLayout, getString(R.string.btn_share), getString(R.string.button_share_by_email));
        }
        resetRightEnable(PRINT_BUTTON, false);//菜单列表中的Print按钮不可用，避免在生成Report前做Print操作

        // Delete is always hidden here. Share starts disabled and is enabled by onReportFileReady
        // or the receiver once the PDF exists.
        resetBottomRightVisibilityByText(bottomLayout, getString(R.string.btn_del), false);
        resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.btn_share), false);
        // The upload button is shown only for type 14, whose upload goes through
        // ReportExtraHelper.
        if (report_type == 14) {
            resetBottomRightVisibilityByText(bottomLayout, getString(R.string.upload_report), true);
        } else {
            resetBottomRightVisibilityByText(bottomLayout, getString(R.string.upload_report), false);
        }

        if (isBottomMenuHidden()) {
            bottomLayout.setVisibility(View.GONE);
        }
        // Runs after the colour choice above so that a custom background, when present, replaces
        // it.
        applyBackground();
        if (GDApplication.isTpmsGun() && DiagnoseDataManager.getInstance().isBusinessType("TPMSGUN_DIAG")) { //TPMS诊断报告页面禁用Home和Exit键
            resetRightEnable(HOME_BUTTON, false);
            resetRightEnable(EXIT_BUTTON, false);
            resetRightVisible(PRINT_BUTTON, false);
            resetRightVisible(IMMEDIATE_IM, false);
        }
    }

    /**
     * Rescales every ScalableDelegate section when the window size changes. A percent other than
     * 100 gives percent × 1.2 / 100, so 50 becomes 0.6 and 80 becomes 0.96; 100 restores 1.0.
     */
    @Override
    public void onMultiWindowChange(int mode, int percent) {
        super.onMultiWindowChange(mode, percent);
        if (reportAdapter != null) {
            for (int i = 0; i < reportAdapter.getAdaptersCount(); i++) {
                DelegateAdapter.Adapter adapter = reportAdapter.findAdapterByIndex(i);
                if (adapter instanceof ScalableDelegate) {
                    ((ScalableDelegate) adapter).setScale(percent != 100 ?
                            (percent * 1.2f) / 100 : 1f);
                }
            }
        }
    }

    public final void applyBackground() {
        if (ActionHelper.hasCustomBackground()) {//有自定义背景，选自定义背景
            reportRecycler.setBackground(ActionHelper.getCustomBackground(mContext));
        }
    }

    /**
     * Results from the base class's request mechanism arrive here by request id. Nothing is done
     * once the fragment is detached, and ids not handled here go to super.
     */
    @Override
    public void onSuccess(int busiId, Object obj) {
        if (!isAdded()) return;
        // 10001 is the report upload started by requestPrintInfo. Code 200 counts as success and
        // stops further refreshes; any other code, or a null response, shows the retry dialog with
        // the code and message.
        if (busiId == 10001) {
            if (DialogHelper.isProgressShowing()) {
                DialogHelper.dismissProgress(mContext);
            }
            if (obj != null) {
                HttpResponse httpResponse = (HttpResponse) obj;
                int resultCode = httpResponse.getCode();
                String msg = httpResponse.getMessage();
                if (resultCode == 200) {
                    needRefresh = false;
                    ToastHelper.toast(mContext, R.string.tuv_report_upload_success);
                } else {
                    needRefresh = true;
                    showUploadFailDialog(resultCode, msg);
                }
            } else {
                needRefresh = true;
                showUploadFailDialog(-1, "");
            }
        } else if (busiId == 20013) {
            handler.obtainMessage(0).sendToTarget();
            DialogHelper.dismissProgress(mContext);
            if (!PrinterUtils.useSystemPrint(mContext)) {
                PrintErrorHelper.showPrintError(getActivity(), ((Integer) obj));
            }
            // Result 4095 prompts the user to connect a printer: a dialog when the print-connect
            // preference is set, otherwise a toast.
            if (((Integer) obj) == 4095) {
                boolean isTurnOff = PreferenceManager.getInstance(mContext).getBoolean(PrefKeys.PRINT_CONNECT_TIP_KEY, false);
                if (isTurnOff) {
                    ConnectPrinterDialog dialog = new ConnectPrinterDialog(mContext);
                    dialog.show();
                } else {
                    ToastHelper.toast(mContext, com.launch.core.R.string.print_connect_printer);
                }
            }
        } else if (busiId == 600051) {
            Logger.debug("DL上传结果：" + obj);
            return;
        } else if (busiId == 10002) {
            DialogHelper.dismissProgress(mContext);
            if (obj != null) {
                String carSn = reportInfo.getStrSerialNo();
                String carVin = reportInfo.getStrCarVin();
                SubscribeInfo subscribeInfo = (SubscribeInfo) obj;
                String isSubscribe = subscribeInfo.getIs_subscribe();
                if (isSubscribe.equals("1")) {// 已订阅
                    SubscribeNavigator.open(mContext, subscribeInfo.getUrl(), carSn, carVin, mContext.getResources().getString(R.string.data_subscribe_car_history_fault_code));
                } else if (isSubscribe.equals("0")) {// 未订阅
                    SubscribeNavigator.open(mContext, subscribeInfo.getSubscribe_url(), carSn, carVin, mContext.getResources().getString(R.string.data_subscribe_title));
                }
            } else {
                ToastHelper.toast(mContext, R.string.data_subscribe_get_info_fail_tip);
            }
        } else {
            super.onSuccess(busiId, obj);
        }
    }

    /**
     * Forwards a remote report to the other party of the running remote session. It sends when a
     * URL is present, or when a remote report URL is not required, in which case the url field may
     * be empty. Otherwise only a failure toast is shown.
     */
    @Override
    public void sendRemoteReportMessage(String msg) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        DialogHelper.dismissProgress(mContext);
        if (!TextUtils.isEmpty(msg) || !AppUtil.isRemoteReportRequired(mContext)) {
            remoteSent = true;
            DiagnoseDataManager.getInstance().clearRemoteState();
            try {
                // Builds a single-room chat message with the report tip and a JSON body holding
                // url and title_name. A NullPointerException from missing session info is logged
                // so that the fragment action below still runs.
                RemoteDiagRunningInfo remoteDiagRunningInfo = getMainCallback().getRemoteDiagRunningInfo();
                ChatMessage chatMessage = new ChatRoom(remoteDiagRunningInfo.getOtherUseID(),
                        remoteDiagRunningInfo.getOtherUseName(), ImConstants.RoomType.single).createMessage(1);
                chatMessage.setText(getString(R.string.report_tip));
                JSONObject json = new JSONObject();
                json.put("url", msg);
                json.put("title_name", getString(R.string.fragment_title_reprot_remote));
                chatMessage.setJsonContent(json);
                ChatSender sender = new ChatSender();
                sender.send(chatMessage);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("XEE", "RemoteReport SendMessage is NullPointerException!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (getMainCallback() != null) {
                getMainCallback().onFragmentAction(1);
            }
        } else {
            ToastHelper.showToastAtGravity(mContext, R.string.report_send_report_fail, Gravity.CENTER);
        }
    }

    /**
     * Uploads an ADAS report, uploading photos first when allowed. The callback receives -1 when
     * cloud info is missing or there is no network. It is not called at all when an ADAS upload is
     * already running or the report has no ADAS result.
     */
    public final void uploadReportAndShare(final ResultCallback callback) {
        if (adasUploading) {
            return;
        }
        // Any previous URL and database id are cleared first, so a failed upload cannot leave a
        // stale link on the share buttons.
        clearRemoteReportState();
        if (DiagnoseDataManager.getInstance().getCloudInfo() == null) {
            if (callback != null) {
                callback.onResult(-1, "");
            }
            return;
        }

        if (!NetworkUtils.isNetworkConnected(mContext)) {
            ToastHelper.showToast(mContext, R.string.report_show_upload_fail_network_err);
            if (callback != null) {
                callback.onResult(-1, "");
            }
        } else {
            if (reportInfo.getAdasResultInfo() == null) {//无Adas信息
                return;
            }

            // The photos are uploaded first, and the list the uploader returns is passed on as the
            // photo paths of the ADAS data.
            if (photoPaths != null && photoPaths.size() > 0 && autoUploadImages) {
                ImageUploader imageUploader = new ImageUploader(mContext);
                imageUploader.upload(photoPaths, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Object obj) {
                        Logger.info("report_flow", "---所有图片上传完成-");
                        uploadAdasReport((ArrayList<String>) obj, callback);
                    }
                });
            } else {
                uploadAdasReport(null, callback);
            }
        }
    }

    /**
     * Same flow as uploadReportAndShare but for system-state data, using uploadType 1 or 2 to mark
     * which flag to set. Without a network, offline, local, intranet and offline-mode setups
     * return silently without calling the callback; other setups show a toast and report -1.
     */
    public final void uploadSystemState(final ArrayList<BasicSystemStatusBean> arSysData, final int uploadType, final ResultCallback callback) {
        clearRemoteReportState();
        if (DiagnoseDataManager.getInstance().getCloudInfo() == null) {
            if (callback != null) {
                callback.onResult(-1, "");
            }
            return;
        }

        if (NetworkUtils.isNetworkConnected(mContext)) {

            // A report with no system-state list stops here, and the callback is not called.
            if (reportInfo.getSystemStateBeanList() == null) {
                return;
            }
            if (photoPaths != null && photoPaths.size() > 0 && autoUploadImages) {
                ImageUploader imageUploader = new ImageUploader(mContext);
                imageUploader.upload(photoPaths, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Object obj) {
                        Logger.info("report_flow", "---所有图片上传完成-");
                        uploadCloudReport(arSysData, uploadType, (ArrayList<String>) obj, callback);
                    }
                });
            } else {
                uploadCloudReport(arSysData, uploadType, null, callback);
            }
        } else if (!AppUtil.isOfflineEdition(mContext) && !AppUtil.isLocalDeployment(mContext)
                && !AppUtil.isIntranetDeployment(mContext) && !GDApplication.isOfflineMode()) {
            ToastHelper.showToast(mContext, R.string.report_show_upload_fail_network_err);

            if (callback != null) {
                callback.onResult(-1, "");
            }
        }
    }

    /**
     * 构建DL上传报告的JSON，无网络时返回空串
     */
    public final String buildDlReportJson(DiagReportOrHistoryInfo reportInfo) {
        Logger.debug("uploadDL....");
        String jsonResult = "";
        if (WebLinkLauncher.isNetworkAvailable(mContext)) {
            Logger.debug("网络正常  开始上传DL报告");

            // The payload header is made of format, adapter, software, vehicle, scan and shop
            // parts. Strings read from the report go through ResponseUtils.toSafeString before
            // being set.
            DLUploadReport dlUploadReport=new DLUploadReport();
            dlUploadReport.setEventSource("Shop Scans");
            DLUploadReport.PayloadBean payloadBean=new DLUploadReport.PayloadBean();
            DLUploadReport.PayloadBean.HeaderBean headerBean=new DLUploadReport.PayloadBean.HeaderBean();
            DLUploadReport.PayloadBean.HeaderBean.FormatBean formatBean=new DLUploadReport.PayloadBean.HeaderBean.FormatBean();
            DLUploadReport.PayloadBean.HeaderBean.AdapterBean adapterBean=new DLUploadReport.PayloadBean.HeaderBean.AdapterBean();
            DLUploadReport.PayloadBean.HeaderBean.SoftwareBean softwareBean=new DLUploadReport.PayloadBean.HeaderBean.SoftwareBean();
            DLUploadReport.PayloadBean.HeaderBean.ScanBean scanBean=new DLUploadReport.PayloadBean.HeaderBean.ScanBean();
            DLUploadReport.PayloadBean.HeaderBean.ShopBean shopBean=new DLUploadReport.PayloadBean.HeaderBean.ShopBean();
            DLUploadReport.PayloadBean.HeaderBean.VehicleBean vehicleBean=new DLUploadReport.PayloadBean.HeaderBean.VehicleBean();

            // The format part carries the fixed schema version "1.0.0" and the current time in the
            // DATE_TIME format.
            formatBean.setVersion("1.0.0");
            formatBean.setDate(DateUtils.format(DateFormats.DATE_TIME));

            headerBean.setFormat(formatBean);
            //dl的名称
            adapterBean.setDll_name(ResponseUtils.toSafeString(reportInfo.getSoftPackageId()));
            adapterBean.setDll_version(ResponseUtils.toSafeString(reportInfo.getStrSoftVer()));
            adapterBean.setDevice_serial_no(ResponseUtils.toSafeString(reportInfo.getStrSerialNo()));
            // The firmware version is filled only when DeviceInfoManager finds a device with the
            // report's serial number under the serial path; otherwise that field is left unset.
            DeviceFirmwareInfo firmwareInfo=DeviceInfoManager.getInstance().findDevice(ResponseUtils.toSafeString(reportInfo.getStrSerialNo()),PathUtils.getSerialPath());
            if(!ResponseUtils.isNull(firmwareInfo))
                adapterBean.setFirmware_version(ResponseUtils.toSafeString(firmwareInfo.getFirmwareVersion()));
            adapterBean.setDevice_name(Build.MODEL);

            headerBean.setAdapter(adapterBean);

            softwareBean.setName(mContext.getResources().getString(com.example.tpns.R.string.app_name));
            softwareBean.setVersion(ResponseUtils.toSafeString(reportInfo.getStrApkVer()));
            softwareBean.setApp_serial_no(AppUtil.getAppSerialNo(mContext));
            headerBean.setSoftware(softwareBean);

            vehicleBean.setVin(ResponseUtils.toSafeString(reportInfo.getStrCarVin()));
            vehicleBean.setModel_year(ResponseUtils.toSafeString(reportInfo.getStrCarYear()));
            vehicleBean.setEngine_make(ResponseUtils.toSafeString(reportInfo.getStrCarMode()));
            headerBean.setVehicle(vehicleBean);

            scanBean.setDatetime_scan(ResponseUtils.toSafeString(reportInfo.getStrReportTime()));
            scanBean.setShop_id(AppUtil.getShopInfo().getStoreId());
            headerBean.setScan(scanBean);


            shopBean.setDealer_name(mContext.getResources().getString(com.example.tpns.R.string.app_name));
            headerBean.setShop(shopBean);

            payloadBean.setHeader(headerBean);

            // The report's data JSON is parsed with Gson. Each system becomes one DTC entry with
            // an empty protocol and a single module that holds the system name and its codes. For
            // example, two systems with 3 and 0 codes give two entries whose modules list 3 and 0
            // codes.
            BaseicSystemStateBean baseicSystemStateBean =new Gson().fromJson(ResponseUtils.toSafeString(reportInfo.getDataStrJson()), BaseicSystemStateBean.class);
            List<DLUploadReport.DtcsBean> dtcsBeanList=new ArrayList<>();
            for (int i=0;i<baseicSystemStateBean.getBaseicSystemStateBeanList().size();i++)
            {

                DLUploadReport.DtcsBean dtcsBean=new DLUploadReport.DtcsBean();
                List<DLUploadReport.DtcsBean.ModulesBean> modulesBeanList=new ArrayList<>();

                DLUploadReport.DtcsBean.ModulesBean modulesBean=new DLUploadReport.DtcsBean.ModulesBean();
                List<DLUploadReport.DtcsBean.ModulesBean.CodesBean> codesBeanList=new ArrayList<>();
                dtcsBean.setProtocol("");
                modulesBean.setDescription(baseicSystemStateBean.getBaseicSystemStateBeanList().get(i).getSystemName());
                modulesBean.setCodes(codesBeanList);


                // Each fault code's title, context and status become the code, description and
                // status of one code entry, in the same order as the source list.
                for(int j=0;j<baseicSystemStateBean.getBaseicSystemStateBeanList().get(i).getFaultCodesList().size();j++)
                {
                    DLUploadReport.DtcsBean.ModulesBean.CodesBean codesBean=new DLUploadReport.DtcsBean.ModulesBean.CodesBean();
                    codesBean.setCode(baseicSystemStateBean.getBaseicSystemStateBeanList().get(i).getFaultCodesList().get(j).getTitle());
                    codesBean.setDescription(baseicSystemStateBean.getBaseicSystemStateBeanList().get(i).getFaultCodesList().get(j).getContext());
                    codesBean.setStatus(baseicSystemStateBean.getBaseicSystemStateBeanList().get(i).getFaultCodesList().get(j).getStatus());
                    codesBeanList.add(codesBean);
                }

                modulesBeanList.add(modulesBean);
                dtcsBean.setModules(modulesBeanList);
                dtcsBeanList.add(dtcsBean);


            }
            dlUploadReport.setDtcs(dtcsBeanList);
            dlUploadReport.setPayload(payloadBean);

            jsonResult = new Gson().toJson(dlUploadReport);
            Logger.debug("to json:" + jsonResult);

        }
        else {
            Logger.debug("网络异常 DL 不上传报告");
        }

        return jsonResult;
    }

    /**
     * 构建报告到云端的数据
     * @param  uploadType 报告上传类型  1 = SystemState ,2 = DataStream
     * @param photoPaths 已上传图片的路径
     */
    public final void uploadCloudReport(final ArrayList<BasicSystemStatusBean> arSysData, final int uploadType, ArrayList<String> photoPaths, final ResultCallback callback) {
        // The flag is set before uploading, so a repeated saveReport during the upload does not
        // start a second one. It is cleared again only in the failure branch below.
        if (uploadType == 1) {
            systemStateUploaded = true;
        } else if (uploadType == 2) {
            dataStreamUploaded = true;
        }

        // The shared cloud info is temporarily changed to report type "X2" (with condition type 1
        // in simulator mode) only while the data is built. Afterwards the original type is
        // restored and the condition type is set to 0.
        DiagnoseDataManager.getInstance().refreshCloudInfo();
        String type_ori = DiagnoseDataManager.getInstance().getCloudInfo().getReport_type();
        DiagnoseDataManager.getInstance().getCloudInfo().setReport_type("X2");
        if (GDApplication.isSimulatorMode()) {
            DiagnoseDataManager.getInstance().getCloudInfo().setCondition_type(1);
        }

        // 按系统名称补全系统ID和UUID
        ArrayList<BasicSystemStatusBean> basicSystemStatusBeans = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        // The beans passed in are changed in place. The first system with the same name supplies
        // the ID and UUID, and systems with no match keep their current values.
        if (basicSystemStatusBeans != null && basicSystemStatusBeans.size() > 0 && arSysData != null && arSysData.size() > 0) {
            for (BasicSystemStatusBean basicSystemStatusBean : arSysData) {
                for (BasicSystemStatusBean statusBean : basicSystemStatusBeans) {
                    if (basicSystemStatusBean.getSystemName().equals(statusBean.getSystemName())) {
                        basicSystemStatusBean.setSystemID(statusBean.getSystemID());
                        basicSystemStatusBean.setSystemUUID(statusBean.getSystemUUID());
                        break;
                    }
                }
            }
        }

        ArrayList<CloudData> cloudDaList = CloudDataBuilder.getInstance(getActivity()).buildSystemStateData(DiagnoseDataManager.getInstance().getCloudInfo(), arSysData, photoPaths);
        DiagnoseDataManager.getInstance().getCloudInfo().setReport_type(type_ori);
        DiagnoseDataManager.getInstance().getCloudInfo().setCondition_type(0);
        CloudReportUploader cloudReportSend = new CloudReportUploader(GDApplication.getAppContext());
        // Result code 0 carries a Bundle whose "report_url" is stored through setRemoteReportUrl
        // and passed to the callback. Any other code reports -1 and clears the matching upload
        // flag.
        cloudReportSend.upload(cloudDaList, new ResultCallback() {

            @Override
            public void onResult(int resultCode, Object obj) {
                if (resultCode == 0) {// 上传报告成功
                    Bundle bundle = (Bundle) obj;
                    String urlTmp = bundle.getString("report_url");
                    setRemoteReportUrl(urlTmp);
                    if (callback != null) {
                        callback.onResult(0, urlTmp);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(-1, "");
                    }
                    if (uploadType == 1) {
                        systemStateUploaded = false;
                    } else if (uploadType == 2) {
                        dataStreamUploaded = false;
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it enables the report QR button for a
     * non-empty URL, stores the URL in the field, the preferences and reportInfo, stores the
     * report in the database again, and writes the URL into the PDF when the file exists.
     */
    public void setRemoteReportUrl(String reportUrl) {
        if (!isAdded()) return;
        if (AppUtil.isReportCodeShare(mContext) && !StringUtils.isEmpty(reportUrl)) {
            resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.report_qr_code_share), true);
        }
        remoteReportUrl = reportUrl;
        prefs.putString("remote_report_url", reportUrl);
        if (reportInfo != null) {
            reportInfo.setStrRemoteReportURL(remoteReportUrl);
        }
        reportId = ReportIdUtils.insertReport(mContext, reportInfo);
        if (reportId != -1) {
            reportInfo.setId(reportId);
        }
        //修改PDF属性
        if (new File(reportInfo.getPdfFileName()).exists()) {
            PdfHelper.writeReportUrl(reportInfo.getPdfFileName(), remoteReportUrl);
        }

        Logger.info("msp", reportId + "    getUploadReportUrl->reportInfo:" + reportInfo.toString());

    }

    /**
     * An empty path only shows a toast. The email edition sends the file to the configured share
     * address with a progress dialog; callbacks arriving after detach are ignored. Other editions
     * open ShareActivity with the pdfFilePath field and the remote URL, when there is one.
     */
    public void shareReport(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showToast(mContext, R.string.toast_need_one_report);
        } else {
            if (GDApplication.isEmailShareEdition()) {
                String toMail = AppUtil.getShareEmail(mContext);//接收邮箱
                DialogHelper.showProgress(mContext);
                EmailShareTask emailShareTask = new EmailShareTask(mContext);
                emailShareTask.share(toMail, path, new ShareCallback() {
                    @Override
                    public void onFail(int resultCode) {
                        if (!isAdded()) return;
                        DialogHelper.dismissProgress(mContext);
                        ToastHelper.showToast(mContext,R.string.share_failure);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        if (!isAdded()) return;
                        DialogHelper.dismissProgress(mContext);
                        ToastHelper.showToast(mContext,R.string.share_success);
                    }
                });
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("FilePath", pdfFilePath);
                if (!StringUtils.isEmpty(remoteReportUrl)) {
                    bundle.putString("remoteReportURL", remoteReportUrl);
                }

                intent.putExtras(bundle);
                intent.setClass(getActivity(), ShareActivity.class);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * 报告标题
     */
    @Override
    public String getFragmentTitle() {
        // Remote and web-remote reports use the remote report title; all others use the normal
        // report title.
        return getString(remoteDiag || webRemote ? R.string.fragment_title_reprot_remote : R.string.fragment_title_reprotshow);
    }

    @Override
    public String getFragmentSubTitle() {
        return "";
    }

    @Override
    public void onSaveClick() {
        super.onSaveClick();
        // The menu Save action stores the report in the database and shows the success toast, the
        // same as a voice save.
        saveTxtReport(true, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In simulator mode the top-left menu is hidden each time the fragment resumes.
        if (GDApplication.isSimulatorMode()) {
            setTopLeftMenuVisibility(false);
        }
    }

    /**
     * Every back press clears the remote URL and id. Only remote reports consume the key: they
     * leave directly once the report was sent, or otherwise ask first. All other reports return
     * false so the host handles back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            clearRemoteReportState();
            if (remoteDiag) {
                if (remoteSent) {
                    getMainCallback().onFragmentAction(1);
                } else {
                    // Confirming leaves through fragment action 1. A missing main callback is
                    // caught so that the dialog callback cannot crash.
                    new ConfirmCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            try {
                                getMainCallback().onFragmentAction(1);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }.showConfirmDialog(getActivity(), com.launch.core.R.string.dialog_remotediag_handler_title, R.string.report_exit_without_upload, false);
                }
                return true;
            }
        }
        return false;

    }

    /**
     * Takes the FragmentCallback only from a DiagnoseActivity host. Automatic photo upload is
     * turned off when the "report_image_upload" config value is non-empty. The share-code label id
     * is chosen here, before any view is built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiagnoseActivity) {
            try {
                fragmentCallback = (FragmentCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement FragmentCallback.OnMenuOnClickListener");
            }
        }

        String status = NetworkUtils.getConfigValue(activity, "report_image_upload", "");
        if (!TextUtils.isEmpty(status)) {
            autoUploadImages = false;
        }

        qrShareStringId = AppUtil.isReportCodeShare(activity) ? R.string.report_qr_code_share : R.string.public_qr_code_share;
    }

    /**
     * Marks the report screen as closed and requests fault-code and special-function refreshes.
     * The receiver is unregistered inside a try because unregistering a receiver that is not
     * registered throws.
     */
    @Override
    public void onDestroyView() {
        ReportStateUtils.setReportState(mContext, true);
        DiagnoseConstants.FAULTCODE_REFRESH = true;
        DiagnoseConstants.SPECIAFUNCTIONCODE_REFRESH = true;

        try {
            getActivity().unregisterReceiver(reportReceiver);
        } catch (Exception e) {
        }

        super.onDestroyView();
        // Listeners given to the host are cleared so that it does not call back into a destroyed
        // view.
        if (fragmentCallback != null) {
            fragmentCallback.setReportListener(null);
            fragmentCallback.setMenuClickListener(null);
        }

        if (remoteDiag) {
            MainActivity.setRemoteDiagRunning(false);
            RemoteDiagManager.getInstance().stop();
        }
        if (webRemote) {
            DiagnoseConstants.DIAG_ODO_DATA = "0";
        }
    }

    /**
     * Printing requires the saved PDF file to exist. The job runs as request 20013 and ends in the
     * 20013 branches of onSuccess or onFailure.
     */
    @Override
    public void onPrintClick() {
        if (pdfFilePath != null && new File(pdfFilePath).exists()) {
            DialogHelper.showProgressText(mContext, R.string.printing_progress);
            request(20013, false);
        } else {
            ToastHelper.showToast(mContext, R.string.report_file_unexists);
        }
    }

    /**
     * Mirrors onSuccess for the same ids. An upload failure shows the retry dialog with code -1, a
     * print failure shows a toast, and a subscription failure shows the fetch-failure toast.
     */
    @Override
    public void onFailure(int busiId, int errorType, Object obj) {
        if (busiId == 10001) {
            if (DialogHelper.isProgressShowing()) {
                DialogHelper.dismissProgress(mContext);
            }
            needRefresh = true;
            showUploadFailDialog(-1, "");
        } else if (busiId == 20013) {
            handler.obtainMessage(0).sendToTarget();
            DialogHelper.dismissProgress(mContext);
            ToastHelper.showToast(getActivity(), R.string.print_error_fail);
        } else if (busiId == 10002) {
            ToastHelper.toast(mContext, R.string.data_subscribe_get_info_fail_tip);
            DialogHelper.dismissProgress(mContext);
        } else {
            super.onFailure(busiId, errorType, obj);
        }
    }

    /**
     * Called before every upload and on each back press. It writes to prefs, so it needs
     * onActivityCreated to have run first.
     */
    public final void clearRemoteReportState() {
        reportId = -1;
        remoteReportUrl = "";
        prefs.putString("remote_report_url", "");
    }

    /**
     * Sets adasUploading before building the data. After a success that returns a URL the flag is
     * left true, so later calls to uploadReportAndShare return at once.
     */
    public final void uploadAdasReport(ArrayList<String> photoPaths, final ResultCallback callback) {
        adasUploading = true;

        // As in uploadCloudReport, the shared cloud info is changed to "AD" only for building.
        // adas_local is set to 1 and is not restored afterwards.
        DiagnoseDataManager.getInstance().refreshCloudInfo();
        String type_ori = DiagnoseDataManager.getInstance().getCloudInfo().getReport_type();
        DiagnoseDataManager.getInstance().getCloudInfo().setReport_type("AD");
        if (GDApplication.isSimulatorMode()) {
            DiagnoseDataManager.getInstance().getCloudInfo().setCondition_type(1);
        }
        DiagnoseDataManager.getInstance().getCloudInfo().setAdas_local(1);
        ADASResultInfo resultInfo = reportInfo.getAdasResultInfo();// ADAS 报告信息
        ArrayList<CloudData> data = CloudDataBuilder.getInstance(getActivity()).buildAdasData(DiagnoseDataManager.getInstance().getCloudInfo(), resultInfo, photoPaths);
        DiagnoseDataManager.getInstance().getCloudInfo().setReport_type(type_ori);
        DiagnoseDataManager.getInstance().getCloudInfo().setCondition_type(0);
        AdasReportUploader mAdasReportUploader = new AdasReportUploader(GDApplication.getAppContext());
        mAdasReportUploader.upload(data, new ShareCallback() {
            @Override
            public void onFail(int resultCode) {
                adasUploading = false;//上传失败
                if (callback != null) {
                    callback.onResult(-1, "");
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // A success that arrives after detach stops here without calling the callback. A
                // success without "report_url" is handled like a failure.
                if (!isAdded()) {
                    return;
                }
                if (bundle != null && bundle.containsKey("report_url")) {
                    String reportUrl = bundle.getString("report_url");
                    setRemoteReportUrl(reportUrl);
                    if (callback != null) {
                        callback.onResult(0, reportUrl);
                    }
                } else {
                    adasUploading = false;
                    if (callback != null) {
                        callback.onResult(-1, "");
                    }
                }
            }
        });
    }

    /**
     * Refreshes the report fields in DiagnoseDataManager from the preferences and the helper, then
     * starts at most one of the ADAS or system-state uploads, plus the data-stream upload for type
     * 2. When one of them starts, that upload answers the callback.
     */
    public final void saveReport(ResultCallback callback) {
        int flag = 0;
        DiagnoseDataManager.getInstance().resetReportInfo();
        DiagnoseDataManager.getInstance().setCustomerName(prefs.getString("report_customer_name"));
        DiagnoseDataManager.getInstance().setServiceFee(prefs.getString("report_diag_service_fee"));
        DiagnoseDataManager.getInstance().setReportExtra(reportDataHelper.getReportExtra());
        DiagnoseDataManager.getInstance().setRepairType(reportInfo.getStrRepairType());
        DiagnoseDataManager.getInstance().setCarRemark(prefs.getString("car_remark"));
        if (!webRemote && !reportInfo.isMergerReport() && reportType == 7 && !GDApplication.isAdasCloudEdition()) {
            uploadReportAndShare(callback);
            flag = 1;
        } else if (!webRemote && !reportInfo.isMergerReport() && reportType == 1 && !systemStateUploaded) {
            uploadSystemState(reportInfo.getSystemStateBeanList(), 1, callback);
            flag = 1;
        }

        if (AppUtil.isDataStreamUploadEnabled() && !webRemote && !reportInfo.isMergerReport() && reportType == 2
                && reportInfo.getDataStreamModel() != null && !dataStreamUploaded) {
            uploadDataStream(reportInfo.getDataStreamModel().getDataStreamList(), callback);
            flag = 1;
        }

        // When no upload was started, the callback gets (0, "") at once. For example, a type 0
        // report, or a type 1 report whose system state was already uploaded, completes
        // immediately.
        if (flag == 0 && callback != null) {
            callback.onResult(0, "");
        }

        // Types 0, 1 and 2 are also saved locally through ReportSaver, except for remote and
        // web-remote reports.
        if (!webRemote && !remoteDiag && (reportType == 0
                || reportType == 1 || reportType == 2)) {
            ReportSaver.save(mContext, reportInfo);
        }
    }

    /**
     * Wraps the data-stream list in one system-state bean and uploads it with type 2. A null or
     * empty list starts nothing, and the callback is not called.
     */
    public final void uploadDataStream(ArrayList<BasicDataStreamBean> datas, ResultCallback callback) {
        ArrayList<BasicSystemStatusBean> arSysData = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            BasicSystemStatusBean statusBean = new BasicSystemStatusBean();
            statusBean.setDataStreamInfoList(datas);
            arSysData.add(statusBean);

            uploadSystemState(arSysData, 2, callback);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the Print entry is enabled again when the PDF already exists.
        if (new File(pdfFilePath).exists()) {
            resetPrintButton();
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reportshow, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window resizes for the soft keyboard, which keeps the remote advice field visible
        // while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // prefs and the helper are created before the receiver is registered and before the report
        // arrives, because both the receiver and initReportViews use them.
        prefs = PreferenceManager.getInstance(mContext);
        reportDataHelper = new ReportDataHelper(mContext);

        /*
         * 增加报告保存的广播接收器，单独保存报告的时候会使用该接收器接收保存后广播
         */
        registerReportReceiver();

        if (fragmentCallback != null && remoteDiag) {
            fragmentCallback.setReportListener(this);
        }

        // Each emitted report replaces the fragment's report state and rebuilds the views, so
        // every field read by initReportViews must be assigned before that call.
        ReportPdfCreator.with(mContext).subscribe(new Observer<DiagReportOrHistoryInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final DiagReportOrHistoryInfo reportInfo) {
                Log.e("msp", "report" + reportInfo.toString());
                ReportShowFragment.this.reportInfo = reportInfo;
                reportType = reportInfo.getType();
                pdfFilePath = reportInfo.getPdfFileName();
                remoteDiag = reportInfo.isRemoteReport();
                webRemote = reportInfo.isWebRemote();
                showTranslationText = reportInfo.isShowTranslationText();
                Logger.info("report_flow", "ReportShowFragment isShowTranslationText:" + showTranslationText);
                initReportViews();
                // In a reduced window, sections are rescaled 500 ms after they are built, using
                // the same formula as onMultiWindowChange, so that the newly added adapters exist
                // first.
                if (getWindowPercent() < 100) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (reportAdapter != null) {
                                for (int i = 0; i < reportAdapter.getAdaptersCount(); i++) {
                                    DelegateAdapter.Adapter adapter = reportAdapter.findAdapterByIndex(i);
                                    if (adapter instanceof ScalableDelegate) {
                                        ((ScalableDelegate) adapter).setScale(getWindowPercent() != 100 ?
                                                (getWindowPercent() * 1.2f) / 100 : 1f);
                                    }
                                }

                            }
                        }
                    }, 500);
                }
                // Auto-upload setups send the DL JSON for type 1 when enabled, then run
                // saveReport. When it completes, saveTxtReport(false, true) creates the PDF
                // without calling saveReport a second time.
                if (GDApplication.isAutoUploadEdition() || AppUtil.isAutoUploadDevice(mContext) || GDApplication.isSimpleEdition()) {
                    if (AppUtil.isDlUploadEnabled(mContext) && reportInfo.getType() == 1) {
                        request(600051);
                    }
                    DialogHelper.showLoading(mContext, false);

                    saveReport(new ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Object obj) {
                            Logger.info("report_flow", "report url:" + obj);

                            if (!isAdded()) {
                                return;
                            }
                            DialogHelper.dismissProgress(mContext);
                            saveTxtReport(false, true);
                        }
                    });

                } else if (AppUtil.isTxtReportDevice(mContext) || AppUtil.isRedReportDevice(mContext) || GDApplication.isTxtEdition()) {
                    //直接保存txt文档
                    resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.print_save_txt), false);
                    saveTxtReport(true, true);

                    // Red-report setups also submit a type 1 report as JSON on a pool thread. A
                    // reply other than "201", a request error or the lack of a network keeps the
                    // JSON in a temporary text file instead.
                    if (AppUtil.isRedReportDevice(mContext) && reportInfo.getType() == 1) {
                        if (reportInfo.getSystemStateBeanList() == null) {
                            return;
                        }

                        final String reportJson = buildReportJson();
                        Log.i("report_check", "red reoprt=" + reportJson);
                        if (WebLinkLauncher.isNetworkAvailable(mContext)) {
                            ThreadPoolHelper.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    ReportCheckApi reportCheckApi = new ReportCheckApi(mContext);
                                    try {
                                        String result = reportCheckApi.submitReport(reportJson);
                                        if (!result.equalsIgnoreCase("201")) {
                                            writeTempTxtReport(reportJson);
                                        }
                                    } catch (RequestException | IOException e) {
                                        e.printStackTrace();
                                        writeTempTxtReport(reportJson);
                                    }
                                }
                            });
                        } else {
                            writeTempTxtReport(reportJson);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * From Android 13 a runtime receiver must declare whether it is exported.
     * RECEIVER_NOT_EXPORTED limits these broadcasts to this app.
     */
    public final void registerReportReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenix.report.action_result");
        filter.addAction("com.renvenix.cloudreport.action.result");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(reportReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(reportReceiver, filter);
        }
    }

    /**
     * Starts upload request 10001 only when AppUtil.isTuvUploadEnabled is true and the report type
     * is 1, 16 or 17, showing a toast instead when there is no network. All other cases do
     * nothing.
     */
    public final void requestPrintInfo() {
        if (reportInfo != null) {
            int reportType = reportInfo.getType();
            if (AppUtil.isTuvUploadEnabled(mContext) && (reportType == 1 || reportType == 16
                    || reportType == 17)) {

                if (!WebLinkLauncher.isNetworkAvailable(mContext)) {
                    ToastHelper.toast(mContext, R.string.common_network_unavailable);
                    return;
                }

                DialogHelper.showProgress(mContext);
                request(10001);
                return;
            }
        }
    }

    /**
     * Builds the result for each request id: 10001 uploads the report, 10002 fetches subscription
     * info for the stored serialNo, 20013 prints, and 600051 posts the DL JSON. Unknown ids go to
     * super.
     */
    @Override
    public Object doInBackground(int busiId) throws RequestException {
        int result = 0;
        switch (busiId) {
            case 10001:
                RemoteReportApi mRemoteReportApi = RemoteReportApi.getInstance(mContext);
                return mRemoteReportApi.uploadReport(reportInfo);
            case 10002:
                String serialNo = PreferenceManager.getInstance(mContext).getString("serialNo");
                SubscribeApi subscribeApi = new SubscribeApi(mContext);
                return subscribeApi.getSubscribeInfo(serialNo);
            case 20013:// 打印报告
                // The Subject entry of the PDF info decides the print path. If reading fails, the
                // subject stays empty and the original file is printed.
                String PRINT_FRINTER_SAVE_PATH = "";
                String pdfSubject = "";
                PdfReader pdfReader = null;
                try {
                    pdfReader = new PdfReader(pdfFilePath);
                    HashMap<String, String> map = pdfReader.getInfo();
                    if (map.containsKey("Subject")) {
                        pdfSubject = map.get("Subject");
                    }
                    pdfReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 阿拉伯语报告先按从右到左的排版重新生成临时PDF再打印
                if (pdfSubject.equalsIgnoreCase(pdfSubjectLanguage)) {
                    // The temporary copy sits next to the original; for example "/r/a.pdf" becomes
                    // "/r/atmp.pdf".
                    PRINT_FRINTER_SAVE_PATH = pdfFilePath.replace(".pdf", "tmp.pdf");
                    String prcontent = ReportFileUtils.readPdfText(mContext, pdfFilePath);
                    BaseFont bf = null;
                    // The text is typeset in the font named by the raw resource with IDENTITY_H
                    // encoding, at size 10 in black, on A4 with 50-point margins on each side.
                    String fontPath = mContext.getResources().getString(R.raw.cour);
                    try {
                        bf = BaseFont.createFont(fontPath, BaseFont.IDENTITY_H, false);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Font Bisc = new Font(bf, 10, Font.NORMAL);
                    Bisc.setColor(BaseColor.BLACK);
                    Rectangle rect = new Rectangle(PageSize.A4);
                    Document document = new Document(rect, 50, 50, 50, 50);
                    try {
                        PdfWriter.getInstance(document, new FileOutputStream(PRINT_FRINTER_SAVE_PATH));
                        document.open();
                        // iText applies right-to-left run direction only inside table cells and
                        // column text, so all the text goes into one full-width cell of a
                        // one-column table.
                        PdfPTable table = new PdfPTable(1);
                        table.setWidthPercentage(100);

                        Paragraph par = new Paragraph(prcontent, Bisc);
                        PdfPCell cell = new PdfPCell(par);

                        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table.addCell(cell);
                        document.add(table);


                    } catch (DocumentException de) {
                        System.err.println(de.getMessage());
                    } catch (IOException ioe) {
                        System.err.println(ioe.getMessage());
                    }
                    // Closing the document flushes the writer to the file. The short sleep comes
                    // before the file is handed to the printer.
                    document.close();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The system print service gives no result code, so result stays 0. The
                    // built-in printer path returns the code that onSuccess checks, including
                    // 4095.
                    if (PrinterUtils.useSystemPrint(mContext)) {
                        PrinterUtils.print(mContext, PRINT_FRINTER_SAVE_PATH);
                    } else {
                        result = ReportFileUtils.print(mContext, PRINT_FRINTER_SAVE_PATH);
                    }
                } else {
                    if (PrinterUtils.useSystemPrint(mContext)) {
                        PrinterUtils.print(mContext, pdfFilePath);
                    } else {
                        result = ReportFileUtils.print(mContext, pdfFilePath);
                    }
                }
                FileUtils.deleteFile(PRINT_FRINTER_SAVE_PATH);
                return result;
            case 600051:
                // buildDlReportJson returns an empty string when offline, and that is what gets
                // posted in that case.
                String jsonResult = buildDlReportJson(reportInfo);
                CloudApiClient apiClient = new CloudApiClient(getActivity());
                return apiClient.postJson(jsonResult, "https://scandata.example/v1/scans");
            default:
                break;
        }

        return super.doInBackground(busiId);
    }

    @Override
    public void speechSaveReport() {
        // A voice save behaves like the menu Save: the report is stored in the database and the
        // toast is shown.
        saveTxtReport(true, true);
    }

    /**
     * Becomes true in reportReceiver after a successful PDF save and is never reset in this class.
     */
    public boolean speechShareEnabled = false;

    @Override
    public boolean speechShareReport() {
        if (speechShareEnabled) {
            rightBottomClickEvent(1, null);
            return true;
        }
        return false;
    }

    /**
     * When the PDF already exists, Print and Share are enabled at once. Otherwise the save button
     * is disabled, a progress dialog is shown when canShareAndPrint is set, and
     * ReportIntentService creates the file; reportReceiver completes that path.
     */
    public final void onReportFileReady(String pdfFilePath, boolean saveReport, boolean canShareAndPrint) {
        File file = new File(pdfFilePath);
        // While needRefresh is set, each save also attempts the upload done by requestPrintInfo.
        if (needRefresh) {
            requestPrintInfo();
        }
        if (file.exists()) {//如果PDF存在了
            resetPrintButton();
            if (canShareAndPrint) {
                ToastHelper.showToast(mContext, R.string.diagnose_report_saved_success);
            }
            resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.btn_share), true);

        } else {
            resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.print_save_txt), false);
            if (canShareAndPrint) {
                DialogHelper.showProgressWithText(mContext, getString(R.string.save_pdf_report), true);
            }
            startPdfSaveService(pdfFilePath);
        }
        // saveReport is called with no callback, so any upload it starts ends by updating the URL
        // alone.
        if (saveReport) {
            saveReport(null);
        }
    }

    public final void saveTxtReport(boolean saveToDb, boolean canShareAndPrint) {
        // Below the free-space threshold of 50 nothing is generated; the save button is re-enabled
        // and a low-storage toast is shown.
        if (FileUtils.getFreeSpace() > 50) {
            onReportFileReady(pdfFilePath, saveToDb, canShareAndPrint);
        } else {
            resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.print_save_txt), true);
            ToastHelper.showToast(mContext, R.string.txt_less_storage_space);
        }
    }

    /**
     * Writes the JSON under the TEMP folder of the root path, named from the current DATE_TIME
     * formatted time with dashes, colons and spaces removed. A file with the same name is deleted
     * first.
     */
    public final void writeTempTxtReport(String reportJson) {
        String dir = PathUtils.getRootPath() + "TEMP" + File.separator;
        String apd = DateUtils.format(DateUtils.format(DateFormats.DATE_TIME)
                .replace("-", "").replace(":", "").replace(" ", "").trim());
        File logFile = new File(dir + apd + ".txt");
        if (logFile.exists()) {
            logFile.delete();
        }

        FileUtils.writeFile(reportJson, dir + apd + ".txt");
    }

    public final String buildReportJson() {
        JSONObject reportJson = new JSONObject();
        try {
            // Repair type 0 maps to the pre-repair text, 1 to the post-repair text, and any other
            // value to the diagnostic text.
            reportJson.put("repair_type", reportInfo.getRepairType() == 0 ? mContext.getResources().getString(R.string.pre_repair)
                    : reportInfo.getRepairType() == 1 ? mContext.getResources().getString(R.string.post_repair)
                    : mContext.getResources().getString(R.string.diagnostic));
            reportJson.put("repair_shop_name", reportInfo.getStrShopName());
            reportJson.put("repair_shop_address", reportInfo.getStrAddr());
            reportJson.put("repair_shop_phone_number", reportInfo.getStrPhone());
            reportJson.put("repair_shop_email", reportInfo.getStrEmail());
            reportJson.put("postcode", reportInfo.getStrZipCode());
            reportJson.put("technician_name", reportInfo.getStrTester());
            reportJson.put("job_nb", reportInfo.getStrCustomer());
            reportJson.put("vehicle_registration", reportInfo.getDiagnoseReportPlatenumber());
            reportJson.put("vehicle_manufactured_year", reportInfo.getStrCarYear());
            reportJson.put("vehicle_make", reportInfo.getStrcarType());
            reportJson.put("vehicle_model", reportInfo.getStrCarMode());
            reportJson.put("vehicle_vin", reportInfo.getStrCarVin());
            reportJson.put("vehicle_odometer", reportInfo.getStrODO());
            reportJson.put("vehicle_engine_size", reportInfo.getStrEngineSize());
            reportJson.put("vehicle_software_version", reportInfo.getStrSoftVer());
            reportJson.put("diagnostic_time", reportInfo.getStrTime());
            reportJson.put("diagnostic_application_version", reportInfo.getStrApkVer());
            reportJson.put("diagnostic_path", reportInfo.getStrPath());
            reportJson.put("SN", reportInfo.getStrSerialNo());
            reportJson.put("comment", reportInfo.getStrComment());
            reportJson.put("vehicle_info", reportInfo.getStrVehicleInfo());
            reportJson.put("notes", reportInfo.getStrRemark());
            JSONObject inspectionResults = new JSONObject();
            ArrayList<BasicSystemStatusBean> systemStateBeanList = reportInfo.getSystemStateBeanList();
            // SystemStatusFilter splits the system list into faulty and healthy systems. A null
            // result leaves out the matching key in inspection_results.
            ArrayList<BasicSystemStatusBean> faultySystems = SystemStatusFilter.filter(systemStateBeanList, SystemStatusFilter.FAULTY);
            ArrayList<BasicSystemStatusBean> healthySystems = SystemStatusFilter.filter(systemStateBeanList, SystemStatusFilter.HEALTHY);
            if (faultySystems != null) {
                JSONArray faultySystemArray = new JSONArray();
                for (BasicSystemStatusBean systemBean : faultySystems) {
                    ArrayList<BasicFaultCodeBean> systemFaultCodeBean = systemBean.getSystemFaultCodeBean();
                    JSONObject systemJson = new JSONObject();
                    // A faulty system with a null fault list is written as an empty object,
                    // because its description is set only inside this branch.
                    if (systemFaultCodeBean != null) {
                        JSONArray faultArray = new JSONArray();
                        for (int i = 0; i < systemFaultCodeBean.size(); i++) {
                            BasicFaultCodeBean faultCodeBean = systemFaultCodeBean.get(i);
                            JSONObject faultJson = new JSONObject();
                            faultJson.put("fault_code", faultCodeBean.getTitle());
                            faultJson.put("fault_description", faultCodeBean.getContext());
                            faultJson.put("fault_status", faultCodeBean.getStatus());
                            faultArray.put(faultJson);
                        }
                        systemJson.put("faults", faultArray);
                        systemJson.put("system_description", systemBean.getSystemName());
                    }
                    faultySystemArray.put(systemJson);
                }
                inspectionResults.put("faulty_system", faultySystemArray);
            }
            if (healthySystems != null) {
                JSONArray healthySystemArray = new JSONArray();
                for (BasicSystemStatusBean systemBean : healthySystems) {
                    JSONObject systemJson = new JSONObject();
                    systemJson.put("system_description", systemBean.getSystemName());
                    healthySystemArray.put(systemJson);
                }
                inspectionResults.put("healthy_system", healthySystemArray);
            }
            reportJson.put("inspection_results", inspectionResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportJson.toString();
    }

    @Override
    public void rightBottomClickEvent(int index, View view) {
        super.rightBottomClickEvent(index, view);
        // Clicks that ClickGuard reports as too fast are dropped, so one tap cannot start two
        // saves or uploads.
        if (ClickGuard.isFastClick(1000, 13331)) {
            return;
        }
        showSavedToast = true;
        switch (index) {
            case 0://删除
                // After confirmation the PDF is deleted, the fragment is popped and a
                // "clos_report_show" broadcast is sent so that other screens can close the report.
                new ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        FileUtils.deleteFile(pdfFilePath);
                        getFragmentManager().popBackStack();
                        Intent intent = new Intent("clos_report_show");
                        getActivity().sendBroadcast(intent);
                    }
                }.showConfirmDialog(getActivity(), R.string.dialog_title_default, R.string.mine_dialog_content_delreport, true);
                break;
            case 1://分享
                // The email edition needs a network and a passing ShareGuard account check before
                // it shares; other editions go straight to shareReport.
                if (GDApplication.isEmailShareEdition()) {
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        ToastHelper.toast(getActivity(),R.string.network);
                        return;
                    } else if (!ShareGuard.checkAccount(mContext)) {
                        return;
                    }
                }
                shareReport(pdfFilePath);
                break;
            case 2://保存TXT
                onSaveClick();
                break;
            case 3: {//分享码
                // Cloud share codes show a QR code for the uploaded report URL; otherwise the
                // locally stored report code is shown.
                if (AppUtil.isReportCodeShare(mContext)) {
                    RemoteShareManager.getInstance().showQrCode(remoteReportUrl, getActivity());
                } else {
                    LocalShareManager.getInstance().showQrCode(reportCode, getActivity());
                }
                break;
            }
            case 4://上传报告
                ReportExtraHelper extraHelper = new ReportExtraHelper();
                // A successful ReportExtraHelper upload disables the upload button so the same
                // report cannot be uploaded again; a failure leaves it enabled.
                extraHelper.uploadReport(reportInfo, mContext, this, new ShareCallback() {
                    @Override
                    public void onFail(int resultCode) {

                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        resetBottomRightEnableByText(mContext, bottomLayout, getString(R.string.upload_report), false);
                    }
                });
                break;
            case 5: {//在线车订阅
                if (!WebLinkLauncher.isNetworkAvailable(mContext)) {
                    ToastHelper.toast(mContext, R.string.common_network_unavailable);
                    break;
                }
                // Subscription info is requested only when there is a network and the permission
                // check passes; the reply is handled as id 10002.
                if (ActivityPermissionUtil.checkPermission(mContext, 1)) {
                    request(10002);
                    DialogHelper.showProgress(mContext);
                }

                break;
            }
            // The QR code is shown even when the URL is empty. In that case a retry dialog also
            // appears, and Retry calls saveTxtReport(true, false), which stores the report again
            // and reruns the uploads without the saving progress dialog or the success toasts.
            case 6://报告二维码分享
                showSavedToast = false;
                RemoteShareManager.getInstance().showQrCode(remoteReportUrl, getActivity());
                if (ResponseUtils.isEmpty(remoteReportUrl)) {
                    final MessageDialog retryDialog = new MessageDialog(mContext, getString(R.string.dialog_title_default),
                            getString(R.string.tuv_report_upload_fail_tip), true, true);
                    retryDialog.setPositiveButton(R.string.down_retry_txt, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            RemoteShareManager.getInstance().dismiss();
                            retryDialog.dismiss();
                            saveTxtReport(true, false);
                        }
                    });
                    retryDialog.setNegativeButton(R.string.common_cancel, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            RemoteShareManager.getInstance().dismiss();
                            retryDialog.dismiss();
                        }
                    });
                    retryDialog.show();
                }
                break;
        }
    }

    /**
     * Appends the code and, when present, the message to the failure tip. For example, (-1, "")
     * gives "(code=-1)" and (500, "err") gives "(code=500,msg=err)". Retry calls requestPrintInfo
     * again.
     */
    public final void showUploadFailDialog(int resultCode, String msg) {
        StringBuffer action = new StringBuffer(64);
        action.append("(");
        action.append("code=");
        action.append(resultCode);
        if (!StringUtils.isEmpty(msg)) {
            action.append(",");
            action.append("msg=");
            action.append(msg);
        }
        action.append(")");
        new ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                requestPrintInfo();
            }
        }.showMessageDialog(mContext, mContext.getResources().getString(R.string.dialog_title_default),
                mContext.getResources().getString(R.string.tuv_report_upload_fail_tip) + action.toString(),
                R.string.down_retry_txt, R.string.btn_canlce, false, true);
    }
}
