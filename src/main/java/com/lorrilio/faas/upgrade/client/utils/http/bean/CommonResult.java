/*
 * Base for remote replies: it holds the status code, the message and two integer flags, each with
 * a getter and setter, while each subclass adds its own typed data field.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

/**
 * 远程接口返回值
 */
public abstract class CommonResult {
    private int code;
    private String message;
    private int isZip;
    private int isDes;

    /**
     * 接口是否调用失败
     */
    public boolean isFail() {
        // Any nonzero code counts as a failure, so only 0 is success; -1 and 500 both report true.
        return this.code != 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsZip() {
        return isZip;
    }

    public void setIsZip(int isZip) {
        this.isZip = isZip;
    }

    public int getIsDes() {
        return isDes;
    }

    public void setIsDes(int isDes) {
        this.isDes = isDes;
    }
}
