package com.syderen.xam.base;

/**
 * An option of the app's pop-up lists; check marks the selected one.
 */
public class PopTempletBean {

    private int id;
    private String content;
    /**
     * An extra value carried with the option, such as a type's tagCode.
     */
    private String other;
    private boolean check;

    public PopTempletBean(int id, String content, boolean check) {
        this.id = id;
        this.content = content;
        this.check = check;
    }

    public PopTempletBean(int id, String content, String other, boolean check) {
        this.id = id;
        this.content = content;
        this.other = other;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
