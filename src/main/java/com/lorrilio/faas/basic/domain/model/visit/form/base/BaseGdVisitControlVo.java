/*
 * Holds the visit-control fields as a BaseVo bean, one field for each column named in
 * GdVisitControlColumn. Every setter stores its value exactly as given, with no trimming, null
 * check or length check, and the Date in createTime is kept by reference.
 */
package com.lorrilio.faas.basic.domain.model.visit.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * <p>
 *  访问拦截表
 * GD_VISIT_CONTROL
 * BaseGdVisitControlVo.java
 * </p>
 *
 */
public abstract class BaseGdVisitControlVo extends BaseVo {
	/**
	 * 控制ID
	 */
    private Long controlId;

    /**
     * 运行系统ID
     * 关联表GdRunSystem的systemId,当值是0或1的时候为通用配置,0为root，1为非root
     */
    private String runSystemId;

    /**
     * 角色名称，多条用逗号隔开
     */
    private String rolses;

    /**
     * 用户名称，多条用逗号隔开
     */
    private String users;

    /**
     * IP地址，多条用逗号隔开
     */
    private String ipAddrs;

    /**
     * 访问时间段
     */
    private String visitTime;

    /**
     * 控制类型(0.黑名单，1@白名单)
     */
    private Integer controlType;

    /**
     * 状态(0.禁用,1.启用)
     */
    private Integer status;

    /**
     * 控制备注
     */
    private String controlRemark;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 创建用户ID
     */
    private String createUserid;

	public Long getControlId() {
        return controlId;
    }

    /**
     * The type is the Long wrapper, so a record without an id reads back as null.
     */
    public void setControlId(Long value) {
        this.controlId = value;
    }

    public String getRunSystemId() {
        return runSystemId;
    }

    public void setRunSystemId(String value) {
        this.runSystemId = value;
    }

    public String getRolses() {
        return rolses;
    }

    public void setRolses(String value) {
        this.rolses = value;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String value) {
        this.users = value;
    }

    public String getIpAddrs() {
        return ipAddrs;
    }

    /**
     * The column limits are not applied here: a 120-character ipAddrs is accepted even though
     * GdVisitControlColumn.ipAddrsLength is 100, and the same holds for rolses and users against
     * their limit of 300.
     */
    public void setIpAddrs(String value) {
        this.ipAddrs = value;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String value) {
        this.visitTime = value;
    }

    public Integer getControlType() {
        return controlType;
    }

    /**
     * Any Integer is stored, including null or codes other than the two listed on the field.
     */
    public void setControlType(Integer value) {
        this.controlType = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getControlRemark() {
        return controlRemark;
    }

    public void setControlRemark(String value) {
        this.controlRemark = value;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The same Date object is kept, so later changes the caller makes to it also change what
     * getCreateTime returns.
     */
    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public String getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(String value) {
        this.createUserid = value;
    }

}
