/*
 * Wraps a response whose payload is a list of per-software hide entries. Each entry pairs a serial
 * number with a software id, name, package id and an int hide flag, all stored exactly as set.
 */
package com.renvenix.x431pro.module.mine.model;

import lib.core.module.base.bean.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class DiagUserSoftHidenResult extends ApiResponse{
	private static final long serialVersionUID = -2407217813289095599L;

	/**
	 * Null until set; callers must handle both null and an empty list.
	 */
	private List<DiagUserSoftHidenDTO> diagUserSoftHidens;

	public List<DiagUserSoftHidenDTO> getDiagUserSoftHidens() {
		return diagUserSoftHidens;
	}

	public void setDiagUserSoftHidens(List<DiagUserSoftHidenDTO> diagUserSoftHidens) {
		this.diagUserSoftHidens = diagUserSoftHidens;
	}

	public static class DiagUserSoftHidenDTO implements Serializable {

		private String serialNo;
		/**
		 * A primitive int, so an entry built without setting it reads as 0 rather than null, and
		 * no range of values is checked.
		 */
		private int softHideFlag;
		private String softId;
		private String softName;
		private String softPackageId;

		public String getSerialNo() {
			return serialNo;
		}
		public int getSoftHideFlag() {
			return softHideFlag;
		}
		public String getSoftId() {
			return softId;
		}
		public String getSoftName() {
			return softName;
		}
		public String getSoftPackageId() {
			return softPackageId;
		}

		public void setSerialNo(String serialNo) {
			this.serialNo = serialNo;
		}
		public void setSoftHideFlag(int softHideFlag) {
			this.softHideFlag = softHideFlag;
		}
		public void setSoftId(String softId) {
			this.softId = softId;
		}
		public void setSoftName(String softName) {
			this.softName = softName;
		}
		public void setSoftPackageId(String softPackageId) {
			this.softPackageId = softPackageId;
		}
	}
}
