package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * 巡检详情
 */
public class XunJianDetailBean {

    private String customerName;
    private String customerTelephone;
    private String projectName;
    private String content;
    private String signUrl;
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorTelephone() {
        return creatorTelephone;
    }

    public void setCreatorTelephone(String creatorTelephone) {
        this.creatorTelephone = creatorTelephone;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public void setCreatorTime(String creatorTime) {
        this.creatorTime = creatorTime;
    }
}
