package com.dalnezo.jsbridgelib.entity;

/**
 * A message between the page script and the app: funCode selects the function, beUsedCode the
 * sub-function within it, and msg carries the content.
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
