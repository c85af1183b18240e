/*
 * Holds one breeding plan as read-only data: identity, status code, rectification dates, customer
 * and creator contact strings, a signature address and a nested list of rectification items. With
 * getters only, every field is set from outside the class; the ints default to 0, and the strings
 * and the list to null.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

import java.util.List;

/**
 * One breeding plan (rectification advice) of the list; the plan's detail uses this class too.
 */
public class YangZhiPlanListItemBean {

    private int id;
    private String code;
    private String name;
    /**
     * 0 in progress, 1 done, 2 failed.
     */
    private int status;
    private String rectifyDate;
    /**
     * The deadline.
     */
    private String rectifyLastDate;
    private String customerName;
    private String telephone;
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;
    /**
     * Address of the signature image.
     */
    private String signUrl;
    /**
     * Can be null rather than empty, since nothing here initialises it; getInfoList returns this
     * same list reference, so callers should check for null before iterating.
     */
    private List<YangZhiPlanZhenGaiItemBean> infoList;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    public String getCustomerName() {
        return customerName;
    }

    public String getTelephone() {
        return telephone;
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

    public String getSignUrl() {
        return signUrl;
    }

    public List<YangZhiPlanZhenGaiItemBean> getInfoList() {
        return infoList;
    }
}
