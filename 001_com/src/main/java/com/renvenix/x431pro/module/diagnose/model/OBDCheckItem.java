/*
 * Packs an OBD check into a BaseItem: three lists of EP_ECUInfoBean entries, ecm, ppcm and ocm,
 * alongside one OBDCheckInfo. The setters store the given list references as they are, so later
 * changes to a caller's list show up here.
 */
package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.diagnosemodule.bean.EnvironmentalProtectionData.EP_ECUInfoBean;

import lib.core.module.base.item.BaseItem;

import java.util.List;

public class OBDCheckItem extends BaseItem {

	private List<EP_ECUInfoBean> ecm;

	private List<EP_ECUInfoBean> ppcm;

	private List<EP_ECUInfoBean> ocm;

	private OBDCheckInfo obdCheckInfo;

	public List<EP_ECUInfoBean> getEcm() {
		return ecm;
	}

	public OBDCheckInfo getObdCheckInfo() {
		return obdCheckInfo;
	}

	public List<EP_ECUInfoBean> getOcm() {
		return ocm;
	}

	public List<EP_ECUInfoBean> getPpcm() {
		return ppcm;
	}

	public void setEcm(List<EP_ECUInfoBean> ecm) {
		this.ecm = ecm;
	}

	public void setObdCheckInfo(OBDCheckInfo obdCheckInfo) {
		this.obdCheckInfo = obdCheckInfo;
	}

	public void setOcm(List<EP_ECUInfoBean> ocm) {
		this.ocm = ocm;
	}

	public void setPpcm(List<EP_ECUInfoBean> ppcm) {
		this.ppcm = ppcm;
	}

	/**
	 * Each list prints through List.toString, and any unset field prints as null.
	 */
	@Override
	public String toString() {
		return "OBDCheckItem{" + "ecm=" + ecm + ", ppcm=" + ppcm + ", ocm="
				+ ocm + ", obdCheckInfo=" + obdCheckInfo + '}';
	}
}
