package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * 养殖计划中的整改项目,整改历史列表项
 */
public class YangZhiPlanZhenGaiItemBean {

    private int id;
    private int rectifyId;
    private int projectId;
    private String projectName;
    private String suggest;
    private int status;
    private String rectifyDate;
    private String rectifyLastDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRectifyId() {
        return rectifyId;
    }

    public void setRectifyId(int rectifyId) {
        this.rectifyId = rectifyId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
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
}
