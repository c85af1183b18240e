/*
 * Carries one rectification record's id, status code, dates, description, signature address and
 * creation time as read-only data: the class declares getters only, so nothing in it sets the
 * fields, and dates stay unparsed strings.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * Detail of one rectification record.
 */
public class Bean_ZhengGaiDetailInfo {

    /**
     * Stays 0 unless set from outside the class.
     */
    private int id;
    /**
     * 0 in progress, 1 done, 2 failed.
     */
    private int status;
    private String rectifyDate;
    private String rectifyLastDate;
    private String description;
    /**
     * Address of the signature image.
     */
    private String signUrl;
    private String creatorTime;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public String getRectifyLastDate() {
        return rectifyLastDate;
    }

    public String getDescription() {
        return description;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
