/*
 * Persistent model of the help table, built on the framework BaseModel. Lombok generates the
 * accessors, but the five string setters are written by hand and take precedence, so every stored
 * string is trimmed before it is kept.
 */
package com.lorrilio.faas.basic.domain.model.busihelp.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 业务帮助表
 */
@Setter
@Getter
public abstract class AbstractGdSystemHelp extends BaseModel {
    /**
     * 页面id
     */
	 private String pageId;
    /**
     * 子系统一键
     */
	 private String systemId;
	 private Integer flag1;
	 private Integer flag2;
    /**
     * 更新用户id
     */
	 private Integer updateBy;
    /**
     * 创建时间
     */
	 private Date createTime;
    /**
     * 创建人标识
     */
	 private String createUserid;
    /**
     * 更新时间
     */
	 private Date updateTime;
    /**
     * 更新人标识
     */
	 private String updateUserid;
    /**
     * 内容
     */
	 private String content;

	 /**
	  * A null value stays null; otherwise spaces at both ends are removed, so "  p01 " is stored
	  * as "p01".
	  */
	 public void setPageId(String pageId) {
		 this.pageId = pageId == null ? null : pageId.trim();
	 }

	 public void setSystemId(String systemId) {
		 this.systemId = systemId == null ? null : systemId.trim();
	 }

	 /**
	  * User identifiers are trimmed the same way, so padded input cannot produce two different ids
	  * for the same user.
	  */
	 public void setCreateUserid(String createUserid) {
		 this.createUserid = createUserid == null ? null : createUserid.trim();
	 }

	 public void setUpdateUserid(String updateUserid) {
		 this.updateUserid = updateUserid == null ? null : updateUserid.trim();
	 }

	 /**
	  * Help text is also trimmed, so whitespace at the start and end is lost. A string of only
	  * spaces becomes an empty string, not null.
	  */
	 public void setContent(String content) {
		 this.content = content == null ? null : content.trim();
	 }
}
