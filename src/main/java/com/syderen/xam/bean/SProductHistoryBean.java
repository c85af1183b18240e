package com.syderen.xam.bean;

/**
 * 搜索历史
 */
public class SProductHistoryBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
