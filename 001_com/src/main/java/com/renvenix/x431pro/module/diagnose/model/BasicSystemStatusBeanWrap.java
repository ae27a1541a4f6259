/*
 * Turns a list of system status beans into a flat row list for a sectioned display, where each row
 * is either a section title (a type only) or an item (a type plus a bean). Grouping relies on
 * SystemStatusCodeListAdapter.filterSystemList with the abnormal, normal and not-equipped modes.
 * The size helpers run the same filters, so their counts match the item rows getWrapList makes.
 * The not-equipped section appears in getWrapList only when AppUtil.isPad is true for the
 * application context.
 */
package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431pro.activity.GDApplication;

import common.lib.app.network.bean.BaseModel;
import diagnose.ui.status.SystemStatusCodeListAdapter;
import app.core.diag.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本功能系统状态包装类
 *
 */
public class BasicSystemStatusBeanWrap extends BaseModel{

    /**
     * Row kinds: 0 is the report title, odd values are section titles, and each even value above 0
     * is the item kind that follows the title just before it.
     */
    public static final int TYPE_REPORT_TITLE = 0;
    public static final int TYPE_ERROR_TITLE = 1;
    public static final int TYPE_ERROR_BEAN = 2;
    public static final int TYPE_NORMAL_TITLE = 3;
    public static final int TYPE_NORMAL_BEAN = 4;
    public static final int TYPE_NOT_EQUIP_TITLE = 5;
    public static final int TYPE_NOT_EQUIP_BEAN = 6;

    /**
     * One of the TYPE_ constants; the no-argument constructor leaves it 0, which is
     * TYPE_REPORT_TITLE.
     */
    private int type;

    /**
     * Stays null for title rows, which are built with the type-only constructor.
     */
    private BasicSystemStatusBean bean;

    public BasicSystemStatusBeanWrap() {
    }

    public BasicSystemStatusBeanWrap(int type) {
        this.type = type;
    }

    public BasicSystemStatusBeanWrap(int type, BasicSystemStatusBean bean) {
        this.type = type;
        this.bean = bean;
    }

    /**
     * Counts the beans the abnormal filter keeps, giving 0 for null or empty input and for a null
     * or empty filter result.
     */
    public static int getErrorSize(ArrayList<BasicSystemStatusBean> mData){
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        List<BasicSystemStatusBean> mErrorList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_ABNORMAL);
        if (mErrorList == null || mErrorList.isEmpty()) {
            return 0;
        } else {
            return mErrorList.size();
        }
    }

    public static int getNormalSize(ArrayList<BasicSystemStatusBean> mData){
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        List<BasicSystemStatusBean> mNormalList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_NORMAL);
        if (mNormalList == null || mNormalList.isEmpty()) {
            return 0;
        } else {
            return mNormalList.size();
        }
    }
    /**
     * Counts not-equipped beans whatever the device type, whereas getWrapList adds those rows only
     * on a pad.
     */
    public static int getNotEquipSize(ArrayList<BasicSystemStatusBean> mData){
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        List<BasicSystemStatusBean> mNotEquipList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_NOT_EQUIPPED);
        if (mNotEquipList == null || mNotEquipList.isEmpty()) {
            return 0;
        } else {
            return mNotEquipList.size();
        }
    }
    /**
     * Always begins with the report title. Error, normal and not-equipped sections then follow in
     * that order, each a title followed by its item rows. Example on a pad with 2 abnormal, 3
     * normal and 1 not-equipped bean: report title, error title, 2 error rows, normal title, 3
     * normal rows, not-equipped title, 1 row, for 10 rows.
     */
    public static List<BasicSystemStatusBeanWrap> getWrapList(ArrayList<BasicSystemStatusBean> mData){
        List<BasicSystemStatusBeanWrap> mDisplayList = new ArrayList<>();

        // With no input, every section title is still emitted with no item rows under it. With
        // input, a section whose filter result is empty gets no title at all.
        if(mData == null || mData.isEmpty()){
            mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_REPORT_TITLE));
            mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_ERROR_TITLE));
            mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NORMAL_TITLE));
            if (AppUtil.isPad(GDApplication.getContext())) {
                mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NOT_EQUIP_TITLE));
            }
            return mDisplayList;
        }
        mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_REPORT_TITLE));

        // The normal list is filtered before the abnormal one, but the error section is appended
        // first, so display order comes from the if-blocks below, not from these calls.
        List<BasicSystemStatusBean> mNormalList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_NORMAL);
        List<BasicSystemStatusBean> mErrorList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_ABNORMAL);

        if (mErrorList != null && !mErrorList.isEmpty()) {
            mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_ERROR_TITLE));
            for (BasicSystemStatusBean bean : mErrorList) {
                mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_ERROR_BEAN, bean));
            }
        }
        if (mNormalList != null && !mNormalList.isEmpty()) {
            mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NORMAL_TITLE));
            for (BasicSystemStatusBean bean : mNormalList) {
                mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NORMAL_BEAN, bean));
            }
        }
        // The not-equipped filter runs only inside this pad check, so on other devices those beans
        // are never listed.
        if (AppUtil.isPad(GDApplication.getContext())) {
            List<BasicSystemStatusBean> mNotEquipList = SystemStatusCodeListAdapter.filterSystemList(mData, SystemStatusCodeListAdapter.MODE_NOT_EQUIPPED);
            if (mNotEquipList != null && !mNotEquipList.isEmpty()) {
                mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NOT_EQUIP_TITLE));
                for (BasicSystemStatusBean bean : mNotEquipList) {
                    mDisplayList.add(new BasicSystemStatusBeanWrap(TYPE_NOT_EQUIP_BEAN, bean));
                }
            }
        }
        return mDisplayList;
    }

    public BasicSystemStatusBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }

    public void setBean(BasicSystemStatusBean bean) {
        this.bean = bean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
