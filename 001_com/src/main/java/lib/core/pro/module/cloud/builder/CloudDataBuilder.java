/*
 * Serializes each diagnosis result with Gson and wraps it through the given CloudInfo, together
 * with the photos and the current report info, into the list of cloud records of a report.
 */
package lib.core.pro.module.cloud.builder;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431pro.module.cloud.model.CloudData;
import com.renvenix.x431pro.module.diagnose.model.ADASResultInfo;

import java.util.ArrayList;

import lib.core.pro.utils.diag.DiagnoseDataManager;

/**
 * Makes the cloud parts of a report: one per system of a system-state report, one for an ADAS
 * result.
 */
public class CloudDataBuilder {

    /**
     * Returns a new builder on each call; the builder keeps no state and ignores the context.
     */
    public static CloudDataBuilder getInstance(Context context) {
        return new CloudDataBuilder();
    }

    /**
     * One record per system in list order, so three systems give three records sharing the same
     * photo list and report info; an empty list gives an empty result.
     */
    public ArrayList<CloudData> buildSystemStateData(DiagnoseDataManager.CloudInfo info,
                                                     ArrayList<BasicSystemStatusBean> systems, ArrayList<String> photos) {
        ArrayList<CloudData> data = new ArrayList<>();
        for (BasicSystemStatusBean system : systems) {
            data.add(info.newData(new Gson().toJson(system), photos, DiagnoseDataManager.getInstance().getReportInfo()));
        }
        return data;
    }

    /**
     * Always a one-element list, so callers handle both report kinds alike.
     */
    public ArrayList<CloudData> buildAdasData(DiagnoseDataManager.CloudInfo info, ADASResultInfo result,
                                              ArrayList<String> photos) {
        ArrayList<CloudData> data = new ArrayList<>();
        data.add(info.newData(new Gson().toJson(result), photos, DiagnoseDataManager.getInstance().getReportInfo()));
        return data;
    }
}
