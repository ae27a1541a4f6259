/*
 * Produces a PDF report for one vehicle's diagnosis, named from an optional prefix, the VIN and
 * the timestamp inside the report directory. generatePdf reports success at once if that file
 * exists, or failure if storage is short. Otherwise it registers resultReceiver, builds the report
 * data inside ActionHelper's callback, prepares it off the main thread and starts
 * ReportIntentService. The service's result broadcast reaches resultReceiver, which closes the
 * progress dialog and calls the callback. context, pdfPath and callback are overwritten on each
 * call, and release must be called afterwards to unregister the receiver.
 */
package app.diag.report;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.pdf.ReportIntentService;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.x431pro.module.history.model.VehicleInfo;

import app.diagnostic.common.tools.ToastHelper;
import app.report.pdf.ReportPdfCreator;
import app.core.diag.util.ActionHelper;
import app.core.diag.util.AppUtil;
import app.core.diag.util.file.FileUtils;
import app.core.diag.widget.dialog.DialogHelper;
import app.core.common.config.path.StorageConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Generates PDF diagnostic reports from serialised vehicle data.
 */
public class PdfReportSaver {
    /**
     * pdfPath appends the file name to this path without adding a separator.
     */
    public static final String reportDir = StorageConfig.reportPath;
    public Context context;
    /**
     * Set in generatePdf before buildReportInfo reads it and before resultReceiver reports it.
     */
    public String pdfPath;
    public DiagReportOrHistoryInfo reportInfo;
    public SaveCallback callback;

    /**
     * Acts only on the result action with a "txt" or "pdf" report type, and only once a callback
     * is set. A false or missing save_result extra counts as failure.
     */
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context2, Intent intent) {
            if (intent != null && callback != null
                    && intent.getAction().equalsIgnoreCase("com.renvenix.report.action_result")) {
                String reportType = intent.getStringExtra("reprot_type");
                if ("txt".equals(reportType) || "pdf".equals(reportType)) {
                    DialogHelper.dismissProgress(context);
                    if (intent.getBooleanExtra("save_result", false)) {
                        callback.onSuccess(pdfPath);
                    } else {
                        // Error code 1 is the only code this class ever reports.
                        callback.onFailure(1);
                        ToastHelper.show(context, R.string.diagnose_report_create_pdf_file_err);
                    }
                }
            }
        }
    };

    public interface SaveCallback {
        void onSuccess(String pdfPath);
        void onFailure(int errorCode);
    }

    /** Trigger PDF generation and save. Calls back to listener on completion. */
    public void generatePdf(Activity activity, String namePrefix, VehicleInfo info,
                             String jsonDetails, String diagVersion, SaveCallback cb) {
        this.context = activity;
        this.callback = cb;

        File dir = new File(reportDir);
        if (!dir.exists()) FileUtils.createDir(dir);

        // Build PDF file path
        String prefix = "";
        // Example: prefix "R", VIN "V1", empty timestamp and vehicle id 7 give reportDir +
        // "R_V1_7.pdf".
        if (!TextUtils.isEmpty(namePrefix)) prefix += namePrefix + "_";
        if (!TextUtils.isEmpty(info.getVIN())) prefix += info.getVIN() + "_";
        String ts = info.getTimeStamp();
        if (TextUtils.isEmpty(ts)) ts = "" + info.getVehicleId();
        // Colons and spaces are stripped from the timestamp part of the name.
        pdfPath = reportDir + prefix
                + ts.replace(":", "").replace(" ", "") + ".pdf";

        // Already exists?
        if (new File(pdfPath).exists()) {
            callback.onSuccess(pdfPath);
            return;
        }

        // The threshold is compared against the value FileUtils.getAvailableSpace returns.
        if (FileUtils.getAvailableSpace() < 3.0) {
            ToastHelper.show(context, R.string.txt_less_storage_space);
            callback.onFailure(1);
            return;
        }
        // Registered before the service starts so the result broadcast can arrive; each call that
        // gets this far registers it again.
        registerResultReceiver();
        ActionHelper.execute(activity, new ActionHelper.NextCallback() {
            @Override
            public void next() {
                DialogHelper.showProgress(context,
                        context.getString(R.string.please_wait), true);
                reportInfo = buildReportInfo(info, jsonDetails, diagVersion);
                // onNext only starts ReportIntentService. The outcome reaches callback through
                // resultReceiver, or through onError when the preparation fails.
                ReportPdfCreator.prepare(context, reportInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override public void onSubscribe(Disposable d) {}
                            @Override public void onNext(Boolean saved) {
                                // The Boolean from prepare is ignored; any emission starts the
                                // save.
                                Intent intent = new Intent(context, ReportIntentService.class);
                                intent.setAction("com.renvenix.report.action_save");
                                intent.putExtra("reprot_type", "pdf");
                                context.startService(intent);
                            }
                            @Override public void onError(Throwable e) {
                                e.printStackTrace();
                                DialogHelper.dismissProgress(context);
                                callback.onFailure(1);
                                ToastHelper.show(context, R.string.diagnose_report_create_pdf_file_err);
                            }
                            @Override public void onComplete() {}
                        });
            }
        });
    }

    public void release() {
        // unregisterReceiver throws if the receiver was never registered, as on the early-return
        // paths. It also fails if context is still null, and the catch swallows both cases.
        try { context.unregisterReceiver(resultReceiver); }
        catch (Exception e) { }
    }

    public final DiagReportOrHistoryInfo buildReportInfo(VehicleInfo info,
            String jsonDetails, String diagVersion) {
        DiagReportOrHistoryInfo r = new DiagReportOrHistoryInfo();
        r.setTitle(context.getString(com.launch.core.R.string.diagnostic_history));
        r.setDiagnoseReportPlatenumber(info.getLicenseNumber());
        r.setStrCarYear(info.getYear());
        r.setStrcarType(info.getCar_name());
        r.setStrCarMode(info.getModel());
        r.setStrCarVin(info.getVIN());
        // The mileage is turned into a string before formatting.
        r.setStrODO(AppUtil.formatMileage(context, "" + info.getMileage(), Boolean.TRUE));
        r.setStrEngineSize(diagVersion);
        r.setStrTime(formatTimeStamp(info.getTimeStamp()));
        r.setStrSoftVer(info.getVehicleSoftVersion());
        r.setStrApkVer(info.getDiagSoftVersion());
        r.setStrPath(info.getMenuPath());
        r.setHistory_detail_json(jsonDetails);
        // Relies on pdfPath having been set by generatePdf first.
        r.setPdfFileName(pdfPath);
        r.setSoftPackageId(info.getVehicleUID());
        r.setType(0x1121);
        return r;
    }

    // Turns "yyyy-MM-dd time" into "MM/dd/yyyy time" when that date order is configured
    public final String formatTimeStamp(String ts) {
        // If the value has no space or fewer than three dash parts, or is null, the exception is
        // caught and ts comes back unchanged. For example, "a-b-c t" becomes "b/c/a t".
        try {
            if (AppUtil.isMonthFirstDate(context)) {
                String[] split = ts.split(" ");
                String[] tmp = split[0].split("-");
                ts = tmp[1] + "/" + tmp[2] + "/" + tmp[0] + " " + split[1];
            }
        } catch (Exception e) { e.printStackTrace(); }
        return ts;
    }

    public final void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenix.report.action_result");
        // Registered on the Activity passed to generatePdf, so release must run before that
        // Activity is destroyed.
        context.registerReceiver(resultReceiver, filter);
    }
}
