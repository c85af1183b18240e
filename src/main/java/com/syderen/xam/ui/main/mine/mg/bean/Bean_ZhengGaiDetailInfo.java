package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * 整改记录详情
 */
public class Bean_ZhengGaiDetailInfo {

    private int id;
    private int status;
    private String rectifyDate;
    private String rectifyLastDate;
    private String description;
    private String signUrl;
    private String creatorTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public void setCreatorTime(String creatorTime) {
        this.creatorTime = creatorTime;
    }
}
