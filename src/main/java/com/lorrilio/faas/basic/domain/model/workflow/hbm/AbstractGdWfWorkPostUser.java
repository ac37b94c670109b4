/*
 * Base model for a work post user that holds postId and busCode in two places: as plain fields and
 * inside a GdWfWorkPostUserId key. setId copies both values out of the key. setPostId and
 * setBusCode write both the field and the key, first creating an empty key if none exists.
 * busName, userIds and userNames are independent trimmed strings.
 */
package com.lorrilio.faas.basic.domain.model.workflow.hbm;

import com.lorrilio.faas.basic.domain.model.workflow.GdWfWorkPostUserId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdWfWorkPostUser extends BaseModel {
	private GdWfWorkPostUserId id;// column

	private String postId;// column

	private String busCode;// column

	private String busName;// column

	private String userIds;// column

	private String userNames;// column

	public AbstractGdWfWorkPostUser() {
	}

	/* get/set */
	public GdWfWorkPostUserId getId() {
		return id;
	}

	// keeps postId/busCode in sync with the composite key
	public void setId(GdWfWorkPostUserId value) {
		this.id = value;
		if (null != value) {
			this.postId = value.getPostId();
			this.busCode = value.getBusCode();
		} else {
			// Clearing the key also clears both fields, so getPostId and getBusCode return null
			// after setId(null).
			this.postId = null;
			this.busCode = null;
		}
	}

	public String getBusCode() {
		return busCode;
	}

	public void setBusCode(String value) {
		this.busCode = value;
		if (null == this.id) {
			this.id = new GdWfWorkPostUserId();
		}
		this.id.setBusCode(value);
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String value) {
		// The field keeps the value as passed, while the key's setter trims it, so " A1" is stored
		// as " A1" here and as "A1" in the key.
		this.postId = value;
		if (null == this.id) {
			this.id = new GdWfWorkPostUserId();
		}
		this.id.setPostId(value);
	}

	public String getBusName() {
		return busName;
	}

	public void setBusName(String value) {
		this.busName = (value == null) ? null : value.trim();
	}

	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String value) {
		this.userIds = (value == null) ? null : value.trim();
	}

	public String getUserNames() {
		return userNames;
	}

	public void setUserNames(String value) {
		this.userNames = (value == null) ? null : value.trim();
	}

}
