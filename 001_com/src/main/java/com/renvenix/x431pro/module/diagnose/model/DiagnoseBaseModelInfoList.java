/*
 * Groups one car model name with the list of CarYearAndBaseId entries under it;
 * DiagnoseBaseModelInfoListResponse carries a list of these groups.
 */
package com.renvenix.x431pro.module.diagnose.model;

import common.lib.app.network.bean.BaseModel;

import java.util.ArrayList;

/***
 * 
 * 车型信息列表元素 
 * 
 */

public class DiagnoseBaseModelInfoList extends BaseModel {
	private String car_model;//车型名称
	private ArrayList<CarYearAndBaseId> list;//车型的车款列表
	
	public String getCar_model() {
		return car_model;
	}
	public ArrayList<CarYearAndBaseId> getList() {
		return list;
	}
	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}
	public void setList(ArrayList<CarYearAndBaseId> list) {
		this.list = list;
	}

}
