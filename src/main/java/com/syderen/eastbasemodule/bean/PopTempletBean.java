/*
 * Holds one selectable option: a numeric id, its display text and whether it is checked.
 */
package com.syderen.eastbasemodule.bean;

/**
 * An option of WindowBottomSelectDlg; check marks the options the user selected.
 */
public class PopTempletBean {

    private int id;
    private String content;
    /**
     * Only the three-argument constructor sets this field.
     */
    private boolean check;

    /**
     * Leaves id at 0, content null and check false.
     */
    public PopTempletBean() {
    }

    public PopTempletBean(int id, String content, boolean check) {
        this.id = id;
        this.content = content;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }
}
