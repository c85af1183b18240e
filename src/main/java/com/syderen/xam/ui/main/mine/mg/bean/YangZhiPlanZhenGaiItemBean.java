package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * One rectification item of a breeding plan, also a row of the rectification history.
 */
public class YangZhiPlanZhenGaiItemBean {

    private int id;
    private int rectifyId;
    private int projectId;
    private String projectName;
    private String suggest;
    /**
     * 0 in progress, 1 done, 2 failed.
     */
    private int status;
    private String rectifyDate;
    /**
     * The deadline.
     */
    private String rectifyLastDate;

    public int getId() {
        return id;
    }

    public int getRectifyId() {
        return rectifyId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSuggest() {
        return suggest;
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
}
