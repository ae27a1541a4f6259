/*
 * Plain holder for four string fields: a result, a recheck result, a need-review flag and review
 * content. Unlike the sibling models it extends no base class and is not marked Serializable. Its
 * toString prints all four.
 */
package com.renvenix.x431pro.module.diagnose.model;

/**
 * 诊断结果
 *
 */
public class DiagnoseResult {
    private String result;//结果
    private String reCheckResult;//复检结果
    /**
     * Stored as a String rather than a boolean, so callers compare its text; this class defines no
     * accepted values.
     */
    private String isNeedReview;//是否需要复检
    private String reviewContent;//复检内容

    public String getIsNeedReview() {
        return isNeedReview;
    }

    public String getReCheckResult() {
        return reCheckResult;
    }

    public String getResult() {
        return result;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setIsNeedReview(String isNeedReview) {
        this.isNeedReview = isNeedReview;
    }
    public void setReCheckResult(String reCheckResult) {
        this.reCheckResult = reCheckResult;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    /**
     * Each field is quoted, so a field that was never set appears as 'null'.
     */
    @Override
    public String toString() {
        return "DiagnoseResult{" +
                "result='" + result + '\'' +
                ", reCheckResult='" + reCheckResult + '\'' +
                ", isNeedReview='" + isNeedReview + '\'' +
                ", reviewContent='" + reviewContent + '\'' +
                '}';
    }
}
