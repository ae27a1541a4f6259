/*
 * Groups the parts of one OBD check result: fault indicator status, diagnostic readiness status,
 * other info and a diagnose result, each held by reference and exposed by plain accessors. Unlike
 * the BaseModel classes nearby, it extends nothing. toString joins each part's own text and prints
 * null for any part not yet set.
 */
package com.renvenix.x431pro.module.diagnose.model;

public class OBDCheckInfo {

	private OBDFaultIndicatorStatus obdFaultIndicatorStatus;
	private DiagnosticRedinessStatus diagnosticRedinessStatus;
	private OBDCheckOtherInfo otherInfo;
	private DiagnoseResult diagnoseResult;

	public DiagnoseResult getDiagnoseResult() {
		return diagnoseResult;
	}

	public DiagnosticRedinessStatus getDiagnosticRedinessStatus() {
		return diagnosticRedinessStatus;
	}

	public OBDFaultIndicatorStatus getObdFaultIndicatorStatus() {
		return obdFaultIndicatorStatus;
	}

	public OBDCheckOtherInfo getOtherInfo() {
		return otherInfo;
	}

	public void setDiagnoseResult(DiagnoseResult diagnoseResult) {
		this.diagnoseResult = diagnoseResult;
	}

	public void setDiagnosticRedinessStatus(
			DiagnosticRedinessStatus diagnosticRedinessStatus) {
		this.diagnosticRedinessStatus = diagnosticRedinessStatus;
	}

	public void setObdFaultIndicatorStatus(
			OBDFaultIndicatorStatus obdFaultIndicatorStatus) {
		this.obdFaultIndicatorStatus = obdFaultIndicatorStatus;
	}

	public void setOtherInfo(OBDCheckOtherInfo otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * String concatenation turns a null part into the text null instead of throwing, so this is
	 * usable on a partly filled object.
	 */
	@Override
	public String toString() {
		return "OBDCheckInfo{" + "obdFaultIndicatorStatus="
				+ obdFaultIndicatorStatus + ", diagnosticRedinessStatus="
				+ diagnosticRedinessStatus + ", otherInfo=" + otherInfo
				+ ", diagnoseResult=" + diagnoseResult + '}';
	}

}
