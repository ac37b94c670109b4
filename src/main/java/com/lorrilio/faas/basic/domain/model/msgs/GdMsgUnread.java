/*
 * Extends the unread-message entity with a linked GdMsgType and an attachment flag. It also adds a
 * constructor that fills the base fields in one call.
 */
package com.lorrilio.faas.basic.domain.model.msgs;

import com.lorrilio.faas.basic.domain.model.msgs.hbm.AbstractGdMsgUnread;

import java.util.Date;

/**
 * <p>
 * 未读消息表
 * </p>
 *
 */
public class GdMsgUnread extends AbstractGdMsgUnread {

    /**
     * Declaring the nine-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor keeps new GdMsgUnread() available.
     */
    public GdMsgUnread() {

    }

    public GdMsgUnread(String sendType, Long reportIdL, String msgWays, String toUser, String reportDataJson, String sendMessage, Integer sendStatus, Date nowDate, String sendToId) {
        // Passes every argument unchanged, in the same order, to AbstractGdMsgUnread.
        super(sendType,reportIdL,msgWays, toUser,reportDataJson,sendMessage,sendStatus,nowDate,sendToId);
    }

    private GdMsgType msgSetInfo;
    private boolean isHaveFile;

    public GdMsgType getMsgSetInfo() {
        return msgSetInfo;
    }

    public void setMsgSetInfo(GdMsgType msgSetInfo) {
        this.msgSetInfo = msgSetInfo;
    }

    public boolean isHaveFile() {
        return isHaveFile;
    }

    public void setHaveFile(boolean haveFile) {
        isHaveFile = haveFile;
    }
}
