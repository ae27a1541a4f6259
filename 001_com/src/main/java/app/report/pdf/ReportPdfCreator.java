package app.report.pdf;

import android.content.Context;

import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

import java.io.File;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Keeps the report that is to be shown and written to PDF next.
 */
public class ReportPdfCreator {
    private static DiagReportOrHistoryInfo report;

    /** Keeps the report and makes the folder of its PDF; emits whether that folder is there. */
    public static Observable<Boolean> prepare(Context context, final DiagReportOrHistoryInfo info) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                report = info;
                File dir = new File(info.getPdfFileName()).getParentFile();
                return dir.isDirectory() || dir.mkdirs();
            }
        });
    }

    /** Emits the kept report, or nothing when none is kept. */
    public static Observable<DiagReportOrHistoryInfo> with(Context context) {
        return Observable.create(new ObservableOnSubscribe<DiagReportOrHistoryInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DiagReportOrHistoryInfo> emitter) {
                if (report != null) {
                    emitter.onNext(report);
                }
                emitter.onComplete();
            }
        });
    }
}
