package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:地区维表 
 */
	
public abstract class AbstractGdArea extends BaseModel{

	//地区id
	private java.lang.Integer areaId;
	//地区代码
	private java.lang.String areaCode;
	//地区名称
	private java.lang.String areaName;
	//上级地区
	private java.lang.String areaParent;
	//地区路径
	private java.lang.String areaNodecode;
	//地区类型 0：国家    1 省  2 社区  3 城市  4 县  5 镇  
	private java.lang.Integer areaType;
	//纬度
	private java.lang.Double lat;
	//经度
	private java.lang.Double lng;
	//所在国家
	private java.lang.String country;
	//地区标志
	private java.lang.String areaCat;
	//是否为国内地区 0：不是    1：是
	private java.lang.Integer inCountry;
	//引用代码1
	private java.lang.String refCode1;
	//引用代码2
	private java.lang.String refCode2;
	//引用代码3
	private java.lang.String refCode3;
	//引用代码4
	private java.lang.String refCode4;
	//引用字符串1
	private java.lang.String refStr1;
	//引用字符串2
	private java.lang.String refStr2;
	//引用字符串3
	private java.lang.String refStr3;
	//引用字符串4
	private java.lang.String refStr4;
	//引用字符串5
	private java.lang.String refStr5;
	//引用数字1
	private java.lang.Integer refNum1;
	//引用数字2
	private java.lang.Integer refNum2;
	//引用数字3
	private java.lang.Long refNum3;
	//引用标志1
	private java.lang.Integer refFlag1;
	//引用标志2
	private java.lang.Integer refFlag2;
	//引用标志3
	private java.lang.Integer refFlag3;
	//引用标志4
	private java.lang.Integer refFlag4;
	//引用标志5
	private java.lang.Integer refFlag5;
	
	/**
	 * 获取: 地区id
	 */
	public java.lang.Integer getAreaId() {
		// Null until set. Unboxing it into an int throws NullPointerException.
		return areaId;
	}
	
	/**
	 * 设置: 地区id
	 */
	public void setAreaId(java.lang.Integer value) {
		this.areaId = value;
	}
	/**
	 * 获取: 地区代码
	 */
	public java.lang.String getAreaCode() {
		return areaCode;
	}
	
	/**
	 * 设置: 地区代码
	 */
	public void setAreaCode(java.lang.String value) {
		// Trims surrounding whitespace, so " A01 " is stored as "A01". Null stays null, and a
		// blank string becomes "", not null.
		this.areaCode = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 地区名称
	 */
	public java.lang.String getAreaName() {
		return areaName;
	}
	
	/**
	 * 设置: 地区名称
	 */
	public void setAreaName(java.lang.String value) {
		this.areaName = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 上级地区
	 */
	public java.lang.String getAreaParent() {
		return areaParent;
	}
	
	/**
	 * 设置: 上级地区
	 */
	public void setAreaParent(java.lang.String value) {
		// Trimmed the same way as areaCode, so equality tests between stored strings are not
		// thrown off by stray spaces.
		this.areaParent = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 地区路径
	 */
	public java.lang.String getAreaNodecode() {
		return areaNodecode;
	}
	
	/**
	 * 设置: 地区路径
	 */
	public void setAreaNodecode(java.lang.String value) {
		// trim removes only leading and trailing whitespace. Separators and spaces inside the path
		// are kept as given.
		this.areaNodecode = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 地区类型 0：国家    1 省  2 社区  3 城市  4 县  5 镇  
	 */
	public java.lang.Integer getAreaType() {
		return areaType;
	}
	
	/**
	 * 设置: 地区类型 0：国家    1 省  2 社区  3 城市  4 县  5 镇  
	 */
	public void setAreaType(java.lang.Integer value) {
		// No range check is made. Values outside the 0 to 5 codes listed above are stored
		// unchanged.
		this.areaType = value;
	}
	/**
	 * 获取: 纬度
	 */
	public java.lang.Double getLat() {
		return lat;
	}
	
	/**
	 * 设置: 纬度
	 */
	public void setLat(java.lang.Double value) {
		// No range check is made. A latitude outside -90 to 90 is kept as given.
		this.lat = value;
	}
	/**
	 * 获取: 经度
	 */
	public java.lang.Double getLng() {
		return lng;
	}
	
	/**
	 * 设置: 经度
	 */
	public void setLng(java.lang.Double value) {
		// No range check is made. A longitude outside -180 to 180 is kept as given.
		this.lng = value;
	}
	/**
	 * 获取: 所在国家
	 */
	public java.lang.String getCountry() {
		return country;
	}
	
	/**
	 * 设置: 所在国家
	 */
	public void setCountry(java.lang.String value) {
		this.country = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 地区标志
	 */
	public java.lang.String getAreaCat() {
		return areaCat;
	}
	
	/**
	 * 设置: 地区标志
	 */
	public void setAreaCat(java.lang.String value) {
		this.areaCat = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 是否为国内地区 0：不是    1：是
	 */
	public java.lang.Integer getInCountry() {
		return inCountry;
	}
	
	/**
	 * 设置: 是否为国内地区 0：不是    1：是
	 */
	public void setInCountry(java.lang.Integer value) {
		// Only 0 and 1 are documented. Null and any other value pass through unchanged.
		this.inCountry = value;
	}
	/**
	 * 获取: 引用代码1
	 */
	public java.lang.String getRefCode1() {
		return refCode1;
	}
	
	/**
	 * 设置: 引用代码1
	 */
	public void setRefCode1(java.lang.String value) {
		// All ref string setters trim and keep null, the same as areaCode.
		this.refCode1 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用代码2
	 */
	public java.lang.String getRefCode2() {
		return refCode2;
	}
	
	/**
	 * 设置: 引用代码2
	 */
	public void setRefCode2(java.lang.String value) {
		this.refCode2 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用代码3
	 */
	public java.lang.String getRefCode3() {
		return refCode3;
	}
	
	/**
	 * 设置: 引用代码3
	 */
	public void setRefCode3(java.lang.String value) {
		this.refCode3 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用代码4
	 */
	public java.lang.String getRefCode4() {
		return refCode4;
	}
	
	/**
	 * 设置: 引用代码4
	 */
	public void setRefCode4(java.lang.String value) {
		this.refCode4 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用字符串1
	 */
	public java.lang.String getRefStr1() {
		return refStr1;
	}
	
	/**
	 * 设置: 引用字符串1
	 */
	public void setRefStr1(java.lang.String value) {
		this.refStr1 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用字符串2
	 */
	public java.lang.String getRefStr2() {
		return refStr2;
	}
	
	/**
	 * 设置: 引用字符串2
	 */
	public void setRefStr2(java.lang.String value) {
		this.refStr2 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用字符串3
	 */
	public java.lang.String getRefStr3() {
		return refStr3;
	}
	
	/**
	 * 设置: 引用字符串3
	 */
	public void setRefStr3(java.lang.String value) {
		this.refStr3 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用字符串4
	 */
	public java.lang.String getRefStr4() {
		return refStr4;
	}
	
	/**
	 * 设置: 引用字符串4
	 */
	public void setRefStr4(java.lang.String value) {
		this.refStr4 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用字符串5
	 */
	public java.lang.String getRefStr5() {
		return refStr5;
	}
	
	/**
	 * 设置: 引用字符串5
	 */
	public void setRefStr5(java.lang.String value) {
		this.refStr5 = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 引用数字1
	 */
	public java.lang.Integer getRefNum1() {
		return refNum1;
	}
	
	/**
	 * 设置: 引用数字1
	 */
	public void setRefNum1(java.lang.Integer value) {
		// Numeric setters do no normalization. Null and any value are stored unchanged.
		this.refNum1 = value;
	}
	/**
	 * 获取: 引用数字2
	 */
	public java.lang.Integer getRefNum2() {
		return refNum2;
	}
	
	/**
	 * 设置: 引用数字2
	 */
	public void setRefNum2(java.lang.Integer value) {
		this.refNum2 = value;
	}
	/**
	 * 获取: 引用数字3
	 */
	public java.lang.Long getRefNum3() {
		return refNum3;
	}
	
	/**
	 * 设置: 引用数字3
	 */
	public void setRefNum3(java.lang.Long value) {
		// A Long, unlike refNum1 and refNum2, so it can exceed 2147483647.
		this.refNum3 = value;
	}
	/**
	 * 获取: 引用标志1
	 */
	public java.lang.Integer getRefFlag1() {
		return refFlag1;
	}
	
	/**
	 * 设置: 引用标志1
	 */
	public void setRefFlag1(java.lang.Integer value) {
		this.refFlag1 = value;
	}
	/**
	 * 获取: 引用标志2
	 */
	public java.lang.Integer getRefFlag2() {
		return refFlag2;
	}
	
	/**
	 * 设置: 引用标志2
	 */
	public void setRefFlag2(java.lang.Integer value) {
		this.refFlag2 = value;
	}
	/**
	 * 获取: 引用标志3
	 */
	public java.lang.Integer getRefFlag3() {
		return refFlag3;
	}
	
	/**
	 * 设置: 引用标志3
	 */
	public void setRefFlag3(java.lang.Integer value) {
		this.refFlag3 = value;
	}
	/**
	 * 获取: 引用标志4
	 */
	public java.lang.Integer getRefFlag4() {
		return refFlag4;
	}
	
	/**
	 * 设置: 引用标志4
	 */
	public void setRefFlag4(java.lang.Integer value) {
		this.refFlag4 = value;
	}
	/**
	 * 获取: 引用标志5
	 */
	public java.lang.Integer getRefFlag5() {
		return refFlag5;
	}
	
	/**
	 * 设置: 引用标志5
	 */
	public void setRefFlag5(java.lang.Integer value) {
		this.refFlag5 = value;
	}
	
}
