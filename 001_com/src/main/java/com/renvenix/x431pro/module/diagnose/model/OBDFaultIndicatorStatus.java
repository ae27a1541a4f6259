/*
 * Holds five strings for the fault-indicator part of an OBD check, with no parsing or validation.
 * Even the yes/no answers, such as lamp qualification and whether the lamp is lit, are kept as
 * text, so callers compare strings rather than booleans. It extends nothing and is filled only
 * through its setters.
 */
package com.renvenix.x431pro.module.diagnose.model;

public class OBDFaultIndicatorStatus {

	// 指示灯是否合格
	private String indicatorLampIsQualified;

	// 通信状态
	private String cummunicationStatus;

	// 通信失败原因
	private String cummunicationFailedReasons;

	// 故障灯是否点亮
	private String faultLampIsLighted;

	// 故障码及信息;
	private String faultCodeAndInfo;

	public String getCummunicationFailedReasons() {
		return cummunicationFailedReasons;
	}

	public String getCummunicationStatus() {
		return cummunicationStatus;
	}

	public String getFaultCodeAndInfo() {
		return faultCodeAndInfo;
	}

	public String getFaultLampIsLighted() {
		return faultLampIsLighted;
	}

	public String getIndicatorLampIsQualified() {
		return indicatorLampIsQualified;
	}

	public void setCummunicationFailedReasons(
			String cummunicationFailedReasons) {
		this.cummunicationFailedReasons = cummunicationFailedReasons;
	}

	public void setCummunicationStatus(String cummunicationStatus) {
		this.cummunicationStatus = cummunicationStatus;
	}

	public void setFaultCodeAndInfo(String faultCodeAndInfo) {
		this.faultCodeAndInfo = faultCodeAndInfo;
	}

	public void setFaultLampIsLighted(String faultLampIsLighted) {
		this.faultLampIsLighted = faultLampIsLighted;
	}

	public void setIndicatorLampIsQualified(String indicatorLampIsQualified) {
		this.indicatorLampIsQualified = indicatorLampIsQualified;
	}

	/**
	 * Quotes each value, so an unset field shows as null inside quotes, for example
	 * faultLampIsLighted='null'.
	 */
	@Override
	public String toString() {
		return "OBDFaultIndicatorStatus{" + "indicatorLampIsQualified='"
				+ indicatorLampIsQualified + '\''
				+ ", cummunicationStatus='" + cummunicationStatus + '\''
				+ ", cummunicationFailedReasons='"
				+ cummunicationFailedReasons + '\''
				+ ", faultLampIsLighted='" + faultLampIsLighted + '\''
				+ ", faultCodeAndInfo='" + faultCodeAndInfo + '\'' + '}';
	}
}
