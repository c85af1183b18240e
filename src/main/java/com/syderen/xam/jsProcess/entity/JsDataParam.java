/*
 * Pairs an integer tag with a string parameter, both set by the constructor and replaceable
 * through setters; the field comment marks the string as JSON.
 */
package com.syderen.xam.jsProcess.entity;

public class JsDataParam {
    /**
     * 码的 标志
     */
    private int tag;
    private String param1;//json字符串

    public JsDataParam(int tag, String param1) {
        this.tag = tag;
        this.param1 = param1;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }
}
