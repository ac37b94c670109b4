/*
 * Extends the read-message record with a linked GdMsgType and an attachment flag, both plain
 * fields with simple accessors.
 */
package com.lorrilio.faas.basic.domain.model.msgs;

import com.lorrilio.faas.basic.domain.model.msgs.hbm.AbstractGdMsgRecord;

/**
 * <p>
 * 已读消息表
 * </p>
 *
 */
public class GdMsgRecord extends AbstractGdMsgRecord {
    private GdMsgType msgSetInfo;
    /**
     * Defaults to false; the bean property is named haveFile.
     */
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
