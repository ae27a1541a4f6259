/*
 * Holds one history entry: a numeric dtcId and a title string, plus a toString that prints both.
 */
package com.renvenix.x431pro.module.mine.model;

import java.io.Serializable;

public class GuideHistoryVO implements Serializable{
    /**
     * A primitive long, so an entry built without setDtcId reads as 0.
     */
    private long dtcId;
    private String title;

    public long getDtcId() {
        return dtcId;
    }

    public String getTitle() {
        return title;
    }

    public void setDtcId(long dtcId) {
        this.dtcId = dtcId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Wraps the title in single quotes; a null title prints as 'null'. For example, dtcId 5 and
     * title "x" give GuideHistoryVO{dtcId=5, title='x'}.
     */
    @Override
    public String toString() {
        return "GuideHistoryVO{" +
                "dtcId=" + dtcId +
                ", title='" + title + '\'' +
                '}';
    }
}
