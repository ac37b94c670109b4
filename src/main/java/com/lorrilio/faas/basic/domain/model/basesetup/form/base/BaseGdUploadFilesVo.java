/*
 * Holds the values of one GD_UPLOAD_FILES row as a plain bean; the class is abstract, so only its
 * subclasses can be instantiated. Every private field has one getter that returns it and one
 * setter that overwrites it with the argument, with no validation, trimming, defaulting or link
 * between fields. The Property{...} markers in the field comments are not read or enforced by
 * anything in this class, so each setter accepts null or any value whatever the marker says.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 表名： GD_UPLOAD_FILES
 * 表说明： 表单上传文件表
 */
	
	
public abstract class BaseGdUploadFilesVo extends BaseVo {

	// 上传文件主键 ||Property{updatable=false,insertable=false}	
	private java.lang.Long pkid;
	// 业务类型 ||Property{updatable=false,insertable=false}	
	private java.lang.String billTypeCode;
	// 员工Id ||Property{updatable=false,insertable=false}	
	private java.lang.String userId;
	// 单据编号 ||Property{updatable=false,insertable=false}	
	private java.lang.String billNo;
	// 上传日期 ||Property{updatable=false,insertable=false}	
	private java.util.Date uploadDate;
	// 文件名称（包括后缀名） ||Property{updatable=false,insertable=false}	
	private java.lang.String fileName;
	// 文件存放的物理路径 ||Property{updatable=false,insertable=false}	
	private java.lang.String url;
	// 文件类型 ||Property{updatable=false,insertable=false}	
	private java.lang.String fileType;
	// 文件大小（Byte） ||Property{updatable=false,insertable=false}	
	private java.lang.String fileSize;
	// 是否删除（1：已删除；0正常）Property{updatable=false,insertable=true} 0=正常 1=已删除	
	private java.lang.Integer isDelete;
	// 删除日期 ||Property{updatable=false,insertable=false}	
	private java.util.Date delDate;
	// 删除用户id ||Property{updatable=false,insertable=false}	
	private java.lang.String delUserId;
	// 文件MAC地址 ||Property{updatable=false,insertable=false}	
	private java.lang.String fileMac;
	// 关联单据编号 ||Property{updatable=false,insertable=false}	
	private java.lang.String billExtNo1;
	// 关联单据编号 ||Property{updatable=false,insertable=false}	
	private java.lang.String billExtNo2;
	// 关联单据编号 ||Property{updatable=false,insertable=false}	
	private java.lang.String billExtNo3;
	// 员工姓名（员工信息：AB_EMPLOYEES.EFFECTIVE_NAME或者用户信息AB_USER.USER_NAME） ||Property{updatable=false,insertable=false}	
	private java.lang.String userName;
	// 签章人 ||Property{updatable=false,insertable=false}	
	private java.lang.String sealPerson;
	// 签章日期 ||Property{updatable=false,insertable=false}	
	private java.util.Date sealDate;
	// 签章次数 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer sealNum;
	// 是否签章（1：已签章 0：未签章） ||Property{updatable=false,insertable=false}	
	private java.lang.Integer fileState;
	// 预留字符串 ||Property{updatable=false,insertable=false}	
	private java.lang.String refCode1;
	// 预留字符串2 ||Property{updatable=false,insertable=false}	
	private java.lang.String refCode2;
	// 预留字符串3 ||Property{updatable=false,insertable=false}	
	private java.lang.String refCode3;
	// 预留字符串4 ||Property{updatable=false,insertable=false}	
	private java.lang.String refCode4;
	// 预留字符串5 ||Property{updatable=false,insertable=false}	
	private java.lang.String refStr1;
	// 预留字符串6 ||Property{updatable=false,insertable=false}	
	private java.lang.String refStr2;
	// 预留字符串7 ||Property{updatable=false,insertable=false}	
	private java.lang.String refStr3;
	// 预留字符串8 ||Property{updatable=false,insertable=false}	
	private java.lang.String refStr4;
	// 预留字符串9 ||Property{updatable=false,insertable=false}	
	private java.lang.String refStr5;
	// 预留数字类型1 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refNum1;
	// 预留数字类型2 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refNum2;
	// 预留数字类型3 ||Property{updatable=false,insertable=false}	
	private java.lang.Long refNum3;
	// 预留标志类型1 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refFlag1;
	// 预留标志类型2 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refFlag2;
	// 预留标志类型3 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refFlag3;
	// 预留标志类型4 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refFlag4;
	// 预留标志类型5 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer refFlag5;
	// 预留日期类型1 ||Property{updatable=false,insertable=false}	
	private java.util.Date refDate1;
	// 预留日期类型2 ||Property{updatable=false,insertable=false}	
	private java.util.Date refDate2;
	// 预留日期类型3 ||Property{updatable=false,insertable=false}	
	private java.util.Date refDate3;
	// 预留日期类型4 ||Property{updatable=false,insertable=false}	
	private java.util.Date refDate4;
	// 签章范围 0：没有签章。 1：整份文件签章成功。 2：第一页签章成功。 3：最后一页签章成功。 4： 第一页和最后一页签章成功。 9:签章内容没有正常保存到数据库 ||Property{updatable=false,insertable=false}	
	private java.lang.Integer sealState;

	
	/**
	 * Returns null on a fresh instance; nothing in this class assigns or generates the key, so it
	 * stays null until setPkid is called.
	 */
	public java.lang.Long getPkid() {
		return pkid;
	}
	/**
	 * Overwrites the key with no check, so a duplicate or null key is stored as is; nothing here
	 * tests uniqueness.
	 */
	public void setPkid(java.lang.Long value) {
		pkid = value;
	}
	public java.lang.String getBillTypeCode() {
		return billTypeCode;
	}
	public void setBillTypeCode(java.lang.String value) {
		billTypeCode = value;
	}
	public java.lang.String getUserId() {
		return userId;
	}
	public void setUserId(java.lang.String value) {
		userId = value;
	}
	public java.lang.String getBillNo() {
		return billNo;
	}
	public void setBillNo(java.lang.String value) {
		billNo = value;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
	 * this bean's upload date too.
	 */
	public java.util.Date getUploadDate() {
		return uploadDate;
	}
	/**
	 * Keeps the caller's Date reference without copying it; a later change the caller makes to
	 * that Date object shows up here as well.
	 */
	public void setUploadDate(java.util.Date value) {
		uploadDate = value;
	}
	public java.lang.String getFileName() {
		return fileName;
	}
	/**
	 * Stores the name exactly as given, with no trimming or null check, so " a.pdf " keeps its
	 * spaces and an empty string stays empty.
	 */
	public void setFileName(java.lang.String value) {
		fileName = value;
	}
	public java.lang.String getUrl() {
		return url;
	}
	public void setUrl(java.lang.String value) {
		url = value;
	}
	public java.lang.String getFileType() {
		return fileType;
	}
	public void setFileType(java.lang.String value) {
		fileType = value;
	}
	/**
	 * The byte count is kept as text, so callers must parse it themselves, e.g. "2048" becomes
	 * 2048 through Long.parseLong; a null or non-numeric value fails only at that parse, never
	 * here.
	 */
	public java.lang.String getFileSize() {
		return fileSize;
	}
	public void setFileSize(java.lang.String value) {
		fileSize = value;
	}
	/**
	 * May return null, since the wrapper field starts unset; an unboxing comparison such as
	 * getIsDelete() == 1 then throws NullPointerException, whereas
	 * Integer.valueOf(1).equals(getIsDelete()) simply yields false.
	 */
	public java.lang.Integer getIsDelete() {
		return isDelete;
	}
	/**
	 * Accepts any Integer, not only 0 or 1; setting it does not also fill delDate or delUserId,
	 * which must be set through their own setters.
	 */
	public void setIsDelete(java.lang.Integer value) {
		isDelete = value;
	}
	public java.util.Date getDelDate() {
		return delDate;
	}
	public void setDelDate(java.util.Date value) {
		delDate = value;
	}
	public java.lang.String getDelUserId() {
		return delUserId;
	}
	public void setDelUserId(java.lang.String value) {
		delUserId = value;
	}
	public java.lang.String getFileMac() {
		return fileMac;
	}
	public void setFileMac(java.lang.String value) {
		fileMac = value;
	}
	/**
	 * Each of the three bill extension slots is independent; setting one of them leaves the other
	 * two unchanged.
	 */
	public java.lang.String getBillExtNo1() {
		return billExtNo1;
	}
	public void setBillExtNo1(java.lang.String value) {
		billExtNo1 = value;
	}
	public java.lang.String getBillExtNo2() {
		return billExtNo2;
	}
	public void setBillExtNo2(java.lang.String value) {
		billExtNo2 = value;
	}
	public java.lang.String getBillExtNo3() {
		return billExtNo3;
	}
	public void setBillExtNo3(java.lang.String value) {
		billExtNo3 = value;
	}
	public java.lang.String getUserName() {
		return userName;
	}
	/**
	 * Set independently of userId; nothing here looks the name up from the id, so the two can
	 * disagree if only one is set.
	 */
	public void setUserName(java.lang.String value) {
		userName = value;
	}
	public java.lang.String getSealPerson() {
		return sealPerson;
	}
	/**
	 * Setting the seal person does not touch sealDate or sealNum; each seal field has to be
	 * written on its own.
	 */
	public void setSealPerson(java.lang.String value) {
		sealPerson = value;
	}
	public java.util.Date getSealDate() {
		return sealDate;
	}
	public void setSealDate(java.util.Date value) {
		sealDate = value;
	}
	/**
	 * Only stores the count; nothing here increments it, so a caller recording another seal must
	 * read, add and write back, e.g. read 2, then setSealNum(3).
	 */
	public java.lang.Integer getSealNum() {
		return sealNum;
	}
	public void setSealNum(java.lang.Integer value) {
		sealNum = value;
	}
	/**
	 * fileState and sealState are separate fields that nothing in this class keeps consistent, so
	 * a sealState of 2 can sit alongside a fileState of 0.
	 */
	public java.lang.Integer getFileState() {
		return fileState;
	}
	public void setFileState(java.lang.Integer value) {
		fileState = value;
	}
	public java.lang.String getRefCode1() {
		return refCode1;
	}
	public void setRefCode1(java.lang.String value) {
		refCode1 = value;
	}
	public java.lang.String getRefCode2() {
		return refCode2;
	}
	public void setRefCode2(java.lang.String value) {
		refCode2 = value;
	}
	public java.lang.String getRefCode3() {
		return refCode3;
	}
	public void setRefCode3(java.lang.String value) {
		refCode3 = value;
	}
	public java.lang.String getRefCode4() {
		return refCode4;
	}
	public void setRefCode4(java.lang.String value) {
		refCode4 = value;
	}
	public java.lang.String getRefStr1() {
		return refStr1;
	}
	public void setRefStr1(java.lang.String value) {
		refStr1 = value;
	}
	public java.lang.String getRefStr2() {
		return refStr2;
	}
	public void setRefStr2(java.lang.String value) {
		refStr2 = value;
	}
	public java.lang.String getRefStr3() {
		return refStr3;
	}
	public void setRefStr3(java.lang.String value) {
		refStr3 = value;
	}
	public java.lang.String getRefStr4() {
		return refStr4;
	}
	public void setRefStr4(java.lang.String value) {
		refStr4 = value;
	}
	public java.lang.String getRefStr5() {
		return refStr5;
	}
	public void setRefStr5(java.lang.String value) {
		refStr5 = value;
	}
	/**
	 * Both refNum1 and refNum2 are Integer, capped at 2147483647; only refNum3 is a Long and can
	 * hold larger values.
	 */
	public java.lang.Integer getRefNum1() {
		return refNum1;
	}
	public void setRefNum1(java.lang.Integer value) {
		refNum1 = value;
	}
	public java.lang.Integer getRefNum2() {
		return refNum2;
	}
	public void setRefNum2(java.lang.Integer value) {
		refNum2 = value;
	}
	/**
	 * The one Long reserved number; a value such as 3000000000 fits here but would overflow
	 * refNum1 or refNum2.
	 */
	public java.lang.Long getRefNum3() {
		return refNum3;
	}
	public void setRefNum3(java.lang.Long value) {
		refNum3 = value;
	}
	/**
	 * Reserved flags are nullable Integer wrappers, so the same null-unboxing caution as
	 * getIsDelete applies when comparing them with int literals.
	 */
	public java.lang.Integer getRefFlag1() {
		return refFlag1;
	}
	public void setRefFlag1(java.lang.Integer value) {
		refFlag1 = value;
	}
	public java.lang.Integer getRefFlag2() {
		return refFlag2;
	}
	public void setRefFlag2(java.lang.Integer value) {
		refFlag2 = value;
	}
	public java.lang.Integer getRefFlag3() {
		return refFlag3;
	}
	public void setRefFlag3(java.lang.Integer value) {
		refFlag3 = value;
	}
	public java.lang.Integer getRefFlag4() {
		return refFlag4;
	}
	public void setRefFlag4(java.lang.Integer value) {
		refFlag4 = value;
	}
	public java.lang.Integer getRefFlag5() {
		return refFlag5;
	}
	public void setRefFlag5(java.lang.Integer value) {
		refFlag5 = value;
	}
	/**
	 * Like uploadDate, the reserved dates are held and returned by reference, never copied.
	 */
	public java.util.Date getRefDate1() {
		return refDate1;
	}
	public void setRefDate1(java.util.Date value) {
		refDate1 = value;
	}
	public java.util.Date getRefDate2() {
		return refDate2;
	}
	public void setRefDate2(java.util.Date value) {
		refDate2 = value;
	}
	public java.util.Date getRefDate3() {
		return refDate3;
	}
	public void setRefDate3(java.util.Date value) {
		refDate3 = value;
	}
	public java.util.Date getRefDate4() {
		return refDate4;
	}
	public void setRefDate4(java.util.Date value) {
		refDate4 = value;
	}
	public java.lang.Integer getSealState() {
		return sealState;
	}
	/**
	 * Stores any Integer unchanged; the codes listed in the field comment are not checked, so a
	 * value such as 5 is kept as given.
	 */
	public void setSealState(java.lang.Integer value) {
		sealState = value;
	}

}
