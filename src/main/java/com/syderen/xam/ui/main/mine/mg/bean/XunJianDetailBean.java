/*
 * Holds one inspection visit's customer, project, content, signature address and creator details
 * as read-only strings; with getters only and no setters, every field stays null until it is set
 * from outside the class.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * Detail of one inspection visit.
 */
public class XunJianDetailBean {

    private String customerName;
    private String customerTelephone;
    private String projectName;
    private String content;
    /**
     * Address of the signature image.
     */
    private String signUrl;
    /**
     * The creator fields mirror the customer pair, plus a creation time; none has a format
     * enforced here.
     */
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContent() {
        return content;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorTelephone() {
        return creatorTelephone;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
