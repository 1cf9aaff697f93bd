/*
 * Holds one message's display values: an int image plus three strings, each behind a plain getter
 * and setter.
 */
package com.mi.trader.entity;

/**
 * 消息实体
 */
public class MenuMessage {
    /**
     * As a primitive int, image starts at 0 in a new instance rather than null.
     */
    private int image;
    private String messageTitle;
    private String SendInfo;
    private String CreateDate;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getSendInfo() {
        return SendInfo;
    }

    /**
     * The parameter sendInfo differs in case from the field SendInfo, so the bare assignment
     * writes the field; setCreateDate works the same way.
     */
    public void setSendInfo(String sendInfo) {
        SendInfo = sendInfo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
