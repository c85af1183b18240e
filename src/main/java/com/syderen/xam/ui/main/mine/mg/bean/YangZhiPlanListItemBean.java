package com.syderen.xam.ui.main.mine.mg.bean;

import java.util.List;

/**
 * 养殖计划(整改建议)列表项,详情也用此结构
 */
public class YangZhiPlanListItemBean {

    private int id;
    private String code;
    private String name;
    private int status;
    private String rectifyDate;
    private String rectifyLastDate;
    private String customerName;
    private String telephone;
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;
    private String signUrl;
    private List<YangZhiPlanZhenGaiItemBean> infoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public void setRectifyDate(String rectifyDate) {
        this.rectifyDate = rectifyDate;
    }

    public String getRectifyLastDate() {
        return rectifyLastDate;
    }

    public void setRectifyLastDate(String rectifyLastDate) {
        this.rectifyLastDate = rectifyLastDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public List<YangZhiPlanZhenGaiItemBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<YangZhiPlanZhenGaiItemBean> infoList) {
        this.infoList = infoList;
    }
}
