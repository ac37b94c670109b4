package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * Persistence model for a calendar entry. String setters trim and keep null, while Integer and
 * Date setters store the argument unchanged.
 */
public abstract class AbstractGdMetaComponentCalendar extends BaseModel {

	/**
	 * @field_name:pkid
	 * @field_text:pkid
	 */
	private Long pkid;
	/**
	 * @field_name:theme
	 * @field_text:主题
	 */
	private String theme;
	/**
	 * @field_name:startDate
	 * @field_text:开始时间
	 */
	private java.util.Date startDate;
	/**
	 * @field_name:endDate
	 * @field_text:结束时间
	 */
	private java.util.Date endDate;
	/**
	 * @field_name:busiType
	 * @field_text:业务类型
	 */
	private Integer busiType;
	/**
	 * @field_name:status
	 * @field_text:状态
	 */
	private Integer status;
	/**
	 * @field_name:users
	 * @field_text:参与者
	 */
	private String users;
	/**
	 * @field_name:dataFrom
	 * @field_text:数据来源
	 */
	private Integer dataFrom;
	/**
	 * @field_name:promptTime
	 * @field_text:提醒时间
	 */
	private Integer promptTime;
	/**
	 * @field_name:promptType
	 * @field_text:提醒方式
	 */
	private Integer promptType;
	/**
	 * @field_name:flag1
	 * @field_text:扩展字段1
	 */
	private Integer flag1;
	/**
	 * @field_name:flag2
	 * @field_text:扩展字段2
	 */
	private Integer flag2;
	/**
	 * @field_name:flag3
	 * @field_text:扩展字段3
	 */
	private Integer flag3;
	/**
	 * @field_name:detailUrl
	 * @field_text:详细链接
	 */
	private String detailUrl;
	/**
	 * @field_name:remark
	 * @field_text:描述信息
	 */
	private String remark;
	/**
	 * @field_name:systemId
	 * @field_text:子系统
	 */
	private String systemId;
	/**
	 * @field_name:createTime
	 * @field_text:创建日期
	 */
	private java.util.Date createTime;
	/**
	 * @field_name:createUserid
	 * @field_text:创建用户
	 */
	private String createUserid;
	/**
	 * @field_name:updateTime
	 * @field_text:最近更新时间
	 */
	private java.util.Date updateTime;
	/**
	 * @field_name:updateUserid
	 * @field_text:最近更新用户
	 */
	private String updateUserid;
	/**
	 * @field_name:promptDate
	 * @field_text:提醒时间
	 */
	private java.util.Date promptDate;

	/**
	 * @return pkid
	 */
	public Long getPkid() {
		return this.pkid;
	}

	/**
	 * @param pkid
	 *            }
	 */
	public void setPkid(Long value) {
		this.pkid = value;
	}

	/**
	 * @return 主题
	 */
	public String getTheme() {
		return this.theme;
	}

	/**
	 * @param 主题
	 *            }
	 */
	public void setTheme(String value) {
		this.theme = value == null ? null : value.trim();
	}

	/**
	 * @return 开始时间
	 */
	public java.util.Date getStartDate() {
		return this.startDate;
	}

	/**
	 * @param 开始时间
	 *            }
	 */
	public void setStartDate(java.util.Date value) {
		// startDate and endDate are set independently. Nothing here requires startDate to be
		// before endDate, or either of them to be non-null.
		this.startDate = value;
	}

	/**
	 * @return 结束时间
	 */
	public java.util.Date getEndDate() {
		return this.endDate;
	}

	/**
	 * @param 结束时间
	 *            }
	 */
	public void setEndDate(java.util.Date value) {
		this.endDate = value;
	}

	/**
	 * @return 业务类型
	 */
	public Integer getBusiType() {
		return this.busiType;
	}

	/**
	 * @param 业务类型
	 *            }
	 */
	public void setBusiType(Integer value) {
		this.busiType = value;
	}

	/**
	 * @return 状态
	 */
	public Integer getStatus() {
		return this.status;
	}

	/**
	 * @param 状态
	 *            }
	 */
	public void setStatus(Integer value) {
		this.status = value;
	}

	/**
	 * @return 参与者
	 */
	public String getUsers() {
		return this.users;
	}

	/**
	 * @param 参与者
	 *            }
	 */
	public void setUsers(String value) {
		// users is a single string trimmed only at its ends, and any separators inside are left as
		// they are. So " a,b " becomes "a,b", and " a, b " becomes "a, b".
		this.users = value == null ? null : value.trim();
	}

	/**
	 * @return 数据来源
	 */
	public Integer getDataFrom() {
		return this.dataFrom;
	}

	/**
	 * @param 数据来源
	 *            }
	 */
	public void setDataFrom(Integer value) {
		this.dataFrom = value;
	}

	/**
	 * @return 提醒时间
	 */
	public Integer getPromptTime() {
		return this.promptTime;
	}

	/**
	 * @param 提醒时间
	 *            }
	 */
	public void setPromptTime(Integer value) {
		// promptTime (Integer) and promptDate (Date) carry the same label but are separate fields,
		// and setting one never updates the other.
		this.promptTime = value;
	}

	/**
	 * @return 提醒方式
	 */
	public Integer getPromptType() {
		return this.promptType;
	}

	/**
	 * @param 提醒方式
	 *            }
	 */
	public void setPromptType(Integer value) {
		this.promptType = value;
	}

	/**
	 * @return 扩展字段1
	 */
	public Integer getFlag1() {
		return this.flag1;
	}

	/**
	 * @param 扩展字段1
	 *            }
	 */
	public void setFlag1(Integer value) {
		this.flag1 = value;
	}

	/**
	 * @return 扩展字段2
	 */
	public Integer getFlag2() {
		return this.flag2;
	}

	/**
	 * @param 扩展字段2
	 *            }
	 */
	public void setFlag2(Integer value) {
		this.flag2 = value;
	}

	/**
	 * @return 扩展字段3
	 */
	public Integer getFlag3() {
		return this.flag3;
	}

	/**
	 * @param 扩展字段3
	 *            }
	 */
	public void setFlag3(Integer value) {
		this.flag3 = value;
	}

	/**
	 * @return 详细链接
	 */
	public String getDetailUrl() {
		return this.detailUrl;
	}

	/**
	 * @param 详细链接
	 *            }
	 */
	public void setDetailUrl(String value) {
		// detailUrl is trimmed but not validated, so empty or whitespace-only input becomes "".
		this.detailUrl = value == null ? null : value.trim();
	}

	/**
	 * @return 描述信息
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 * @param 描述信息
	 *            }
	 */
	public void setRemark(String value) {
		this.remark = value == null ? null : value.trim();
	}

	/**
	 * @return 子系统
	 */
	public String getSystemId() {
		return this.systemId;
	}

	/**
	 * @param 子系统
	 *            }
	 */
	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	/**
	 * @return 创建日期
	 */
	public java.util.Date getCreateTime() {
		return this.createTime;
	}

	/**
	 * @param 创建日期
	 *            }
	 */
	public void setCreateTime(java.util.Date value) {
		this.createTime = value;
	}

	/**
	 * @return 创建用户
	 */
	public String getCreateUserid() {
		return this.createUserid;
	}

	/**
	 * @param 创建用户
	 *            }
	 */
	public void setCreateUserid(String value) {
		this.createUserid = value == null ? null : value.trim();
	}

	/**
	 * @return 最近更新时间
	 */
	public java.util.Date getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * @param 最近更新时间
	 *            }
	 */
	public void setUpdateTime(java.util.Date value) {
		this.updateTime = value;
	}

	/**
	 * @return 最近更新用户
	 */
	public String getUpdateUserid() {
		return this.updateUserid;
	}

	/**
	 * @param 最近更新用户
	 *            }
	 */
	public void setUpdateUserid(String value) {
		this.updateUserid = value == null ? null : value.trim();
	}

	/**
	 * @return 提醒时间
	 */
	public java.util.Date getPromptDate() {
		return this.promptDate;
	}

	/**
	 * @param 提醒时间
	 *            }
	 */
	public void setPromptDate(java.util.Date value) {
		// The Date is stored by reference, so later changes to the caller's Date object show
		// through getPromptDate. The same applies to startDate, endDate, createTime and
		// updateTime.
		this.promptDate = value;
	}

}
