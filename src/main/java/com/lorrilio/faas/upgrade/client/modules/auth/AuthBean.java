/*
 * Holds authorization details: user, corp id and name, an integer status and an expiry date. Only
 * getters exist and nothing here assigns the fields, so each reads null unless set from outside
 * this class.
 */
package com.lorrilio.faas.upgrade.client.modules.auth;

import java.util.Date;

/**
 * 鉴权信息bean
 */
public class AuthBean {
    private String userId;
    private String corpId;
    private String corpName;
    //状态
    private Integer status;
    /**到期日*/
    private Date expireDate;

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
