package com.dalnezo.jsbridgelib.entity;

/**
 * js 与本地之间的消息: funCode 功能码, beUsedCode 子功能码, msg 内容
 */
public class JsMsg {
    private int funCode;
    private int beUsedCode;
    private String msg;

    public int getFunCode() {
        return funCode;
    }

    public void setFunCode(int funCode) {
        this.funCode = funCode;
    }

    public int getBeUsedCode() {
        return beUsedCode;
    }

    public void setBeUsedCode(int beUsedCode) {
        this.beUsedCode = beUsedCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
