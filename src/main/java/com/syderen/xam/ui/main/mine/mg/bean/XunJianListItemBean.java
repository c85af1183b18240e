/*
 * Holds one row of the inspection list, an int id plus customer, project and creation time
 * strings, readable through getters only and never set within the class.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * One row of the inspection list.
 */
public class XunJianListItemBean {

    private int id;
    private String customerName;
    private String projectName;
    private String creatorTime;

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
