/*
 * Extends the component bean with fields that have no column in GdMetaComponentColumn. These are a
 * templateId and orderNo with the same names and types as in BaseGdMetaTemplateCompVo, a
 * new-record flag, four per-width grid values and a master system id.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaComponentVo;

/**
* 描述: 组件信息 实体
*/
public class GdMetaComponentVo extends BaseGdMetaComponentVo{

	//以下非实体字段
	private String templateId;
	private Integer orderNo;
	/**
	 * A primitive int, so it reads 0 on a fresh object and can never be null, unlike the Integer
	 * fields beside it.
	 */
	private int isNew;

	//宽度不同的单独字段
	private Integer grid2;
	private Integer grid3;
	private Integer grid4;
	private Integer grid6;


	/**
	 * Kept apart from the systemId inherited from BaseGdMetaComponentVo; this class does not keep
	 * the two in step.
	 */
	private String masterSystemId;

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	/**
	 * Returns null when no value was set; the Integer getters here never fall back to a default.
	 */
	public Integer getGrid2() {
		return grid2;
	}

	public void setGrid2(Integer grid2) {
		this.grid2 = grid2;
	}

	public Integer getGrid3() {
		return grid3;
	}

	public void setGrid3(Integer grid3) {
		this.grid3 = grid3;
	}

	public Integer getGrid4() {
		return grid4;
	}

	public void setGrid4(Integer grid4) {
		this.grid4 = grid4;
	}

	public Integer getGrid6() {
		return grid6;
	}

	public void setGrid6(Integer grid6) {
		this.grid6 = grid6;
	}

	public String getMasterSystemId() {
		return masterSystemId;
	}

	public void setMasterSystemId(String masterSystemId) {
		this.masterSystemId = masterSystemId;
	}
}
