package com.syderen.xam.bean;

/**
 * One row of the livestock record lists, built by the app from a record of any kind rather than
 * read from JSON. earTag, time and content hold display text, each with its label in front.
 */
public class RecordList {

    private int id;
    private String earTag;
    private String time;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEarTag() {
        return earTag;
    }

    public void setEarTag(String earTag) {
        this.earTag = earTag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
