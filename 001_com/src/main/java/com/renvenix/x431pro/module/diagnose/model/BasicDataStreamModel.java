/*
 * Holds a list of data stream beans plus a flag string, and converts between this object and JSON
 * with a Gson instance that reads and writes only fields marked @Expose. The parse factory and
 * toJson use the same Gson setup, so a JSON round trip keeps dataStreamList and haveStandValue. It
 * drops mapDataStreamID2ChoiceUnit, which has no @Expose. getListWithSub flattens the top-level
 * list so that sub items of BasicDataStreamWithSubItemBean entries follow their parent.
 */
package com.renvenix.x431pro.module.diagnose.model;

import android.text.TextUtils;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import common.lib.app.network.bean.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class BasicDataStreamModel extends BaseModel {
    @Expose
    private ArrayList<BasicDataStreamBean> dataStreamList;

    private HashMap<HashMap<String, Integer>, Integer> mapDataStreamID2ChoiceUnit;

    @Expose
    private String haveStandValue;

    /**
     * Returns null for a null or empty string and also when parsing throws, because the exception
     * is caught and only printed; callers must null-check the result.
     */
    public static BasicDataStreamModel getDataStreamModel(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BasicDataStreamModel model = null;
        try {
            model = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, BasicDataStreamModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public ArrayList<BasicDataStreamBean> getDataStreamList() {
        return dataStreamList;
    }

    public String getHaveStandValue() {
        return haveStandValue;
    }

    /**
     * Builds a new list in which each top-level bean is followed directly by its sub items. For
     * example, [A, B with subs b1 and b2, C] gives [A, B, b1, b2, C]. Sub items are added as given
     * and are not expanded further. Returns null rather than an empty list when dataStreamList is
     * null or empty.
     */
    public ArrayList<BasicDataStreamBean> getListWithSub() {
        if (dataStreamList == null || dataStreamList.isEmpty()) {
            return null;
        }
        ArrayList<BasicDataStreamBean> arr = new ArrayList<BasicDataStreamBean>();
        for (BasicDataStreamBean bean : dataStreamList) {
            arr.add(bean);
            if (bean instanceof BasicDataStreamWithSubItemBean) {
                arr.addAll(((BasicDataStreamWithSubItemBean) bean).getArrSubItemDataStream());
            }
        }
        return arr;
    }

    public HashMap<HashMap<String, Integer>, Integer> getMapDataStreamID2ChoiceUnit() {
        return mapDataStreamID2ChoiceUnit;
    }

    public void setDataStreamList(ArrayList<BasicDataStreamBean> dataStreamList) {
        this.dataStreamList = dataStreamList;
    }

    public void setHaveStandValue(String haveStandValue) {
        this.haveStandValue = haveStandValue;
    }

    public void setMapDataStreamID2ChoiceUnit(
            HashMap<HashMap<String, Integer>, Integer> mapDataStreamID2ChoiceUnit) {
        this.mapDataStreamID2ChoiceUnit = mapDataStreamID2ChoiceUnit;
    }

    /**
     * Returns an empty string when serialization throws, since the exception is caught and only
     * printed.
     */
    public String toJson() {
        String json = "";
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            json = gson.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
