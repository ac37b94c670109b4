/*
 * Holds the columns of one unread-message row: how and to whom a message or report result is sent,
 * its text and JSON report data, and its send status and time. The nine fields are private, and
 * they are filled either after the no-argument constructor or all at once through the full
 * constructor.
 */
package com.lorrilio.faas.basic.domain.model.msgs.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * <p>
 * 抽象实体对象 未读消息表
 * </p>
 *
 */
public abstract class AbstractGdMsgUnread extends BaseModel {

    /**
     * 发送类型
     */
    private String sendType;

    /**
     * 报表ID
     */
    private Long reportId;

    /**
     * 消息方式
     */
    private String msgWays;

    /**
     * 接收人
     */
    private String toUser;

    /**
     * 报表数据(JSON)
     */
    private String reportDataJson;

    /**
     * 消息内容
     */
    private String sendMessage;

    /**
     * 发送状态
     */
    private Integer sendStatus;

    /**
     * 发送时间
     */
    private Date sendDate;

    /**
     * 接收人ID
     */
    private String sendToId;

    public AbstractGdMsgUnread() {
    }

    /**
     * Arguments map to fields in declaration order. Nulls are stored as given, and strings are not
     * trimmed.
     */
    public AbstractGdMsgUnread(String sendType, Long reportId, String msgWays, String toUser, String reportDataJson, String sendMessage, Integer sendStatus, Date sendDate, String sendToId) {
        this.sendType = sendType;
        this.reportId = reportId;
        this.msgWays = msgWays;
        this.toUser = toUser;
        this.reportDataJson = reportDataJson;
        this.sendMessage = sendMessage;
        this.sendStatus = sendStatus;
        this.sendDate = sendDate;
        this.sendToId = sendToId;
    }
}
