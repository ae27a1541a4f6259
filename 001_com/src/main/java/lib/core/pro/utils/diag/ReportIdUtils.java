package lib.core.pro.utils.diag;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The table of saved reports: one row per PDF, with the report's link and vehicle.
 */
public class ReportIdUtils {

    private static class Db extends SQLiteOpenHelper {
        Db(Context context) {
            super(context, "reports.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE report (id INTEGER PRIMARY KEY AUTOINCREMENT, pdf TEXT UNIQUE, url TEXT, vin TEXT, type INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Saves the report's row again (replacing the one of its PDF); its new id, or -1. */
    public static long insertReport(Context context, DiagReportOrHistoryInfo info) {
        ContentValues row = new ContentValues();
        row.put("pdf", info.getPdfFileName());
        row.put("url", info.getStrRemoteReportURL());
        row.put("vin", info.getStrCarVin());
        row.put("type", info.getType());
        Db db = new Db(context);
        try {
            return db.getWritableDatabase().insertWithOnConflict("report", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }
}
