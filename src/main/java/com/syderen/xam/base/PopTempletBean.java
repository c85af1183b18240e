package com.syderen.xam.base;

/**
 * 弹窗选项
 */
public class PopTempletBean {

    private int id;
    private String content;
    /**
     * 附加值(如类型编码 tagCode)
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

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
