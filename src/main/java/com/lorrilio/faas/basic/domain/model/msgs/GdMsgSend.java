/*
 * Adds four plain string fields to the message-send entity for user ids, user names, role ids and
 * role names. Each is stored and returned exactly as given, with no trimming.
 */
package com.lorrilio.faas.basic.domain.model.msgs;

import com.lorrilio.faas.basic.domain.model.msgs.hbm.AbstractGdMsgSend;

/**
 * <p>
 * 实体对象 消息发送人员表
 * </p>
 *
 */
public class GdMsgSend extends AbstractGdMsgSend {

    /**
     * Each is a single String, and these setters do not keep a name field in step with its id
     * field.
     */
    private String userIds;
    private String userNames;
    private String roleIds;
    private String roleNames;

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }
}
