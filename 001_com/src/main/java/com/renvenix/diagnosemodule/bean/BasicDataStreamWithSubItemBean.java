package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

/**
 * A data stream row that carries its own sub-rows.
 */
public class BasicDataStreamWithSubItemBean extends BasicDataStreamBean {
    private ArrayList<BasicDataStreamBean> arrSubItemDataStream = new ArrayList<>();

    public ArrayList<BasicDataStreamBean> getArrSubItemDataStream() {
        return arrSubItemDataStream;
    }
}
