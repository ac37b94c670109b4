/*
 * Base model for a work post, holding six String column fields that a concrete subclass inherits.
 * Every setter trims its input and keeps null as null, so "  P01 " is stored as "P01". There is no
 * validation or cross-field logic.
 */
package com.lorrilio.faas.basic.domain.model.workflow.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdWfWorkPost extends BaseModel {
	private String postId;// column

	private String postName;// column

	private String memberCode;// column

	private String busFieldName;// column

	private String dropCompId;// column

	private String dropCompName;// column

	/**
	 * Leaves every field null until a setter runs.
	 */
	public AbstractGdWfWorkPost() {
	}

	/* get/set */
	public String getPostId() {
		return postId;
	}

	/**
	 * A value of only spaces trims to an empty string rather than null, so empty and absent ids
	 * stay distinguishable.
	 */
	public void setPostId(String value) {
		this.postId = (value == null) ? null : value.trim();
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String value) {
		this.postName = (value == null) ? null : value.trim();
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String value) {
		this.memberCode = (value == null) ? null : value.trim();
	}

	public String getBusFieldName() {
		return busFieldName;
	}

	public void setBusFieldName(String value) {
		this.busFieldName = (value == null) ? null : value.trim();
	}

	public String getDropCompId() {
		return dropCompId;
	}

	public void setDropCompId(String value) {
		this.dropCompId = (value == null) ? null : value.trim();
	}

	public String getDropCompName() {
		return dropCompName;
	}

	public void setDropCompName(String value) {
		this.dropCompName = (value == null) ? null : value.trim();
	}

}
