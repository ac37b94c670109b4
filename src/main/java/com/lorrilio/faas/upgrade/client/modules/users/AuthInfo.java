/*
 * Mutable record of a user's authorization: the user id, an integer status, and the dates it was
 * added and ends. Status is a boxed Integer, so it can be null, and unboxing it into an int then
 * throws.
 */
package com.lorrilio.faas.upgrade.client.modules.users;

import java.util.Date;

/**
 * 鉴权信息
 */
public class AuthInfo {
    private String userId;
    private Integer status;
    //增加时间
    private Date addDate;
    //到期时间
    private Date endDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getAddDate() {
        return addDate;
    }

    public void setAddDate(Date addDate) {
        this.addDate = addDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Stores the given Date reference as is, so later changes to the caller's object show through
     * here.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
