package com.syderen.xam.bean;

/**
 * One search history entry, kept in the local database by DBUtils; key is the text searched.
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
