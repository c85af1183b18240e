package com.syderen.eastbasemodule.utils.display.filter.search_filter.bean;

/**
 * A custom option of SearchFilterDialog: name is the text shown, code the value passed back when
 * the option is picked.
 */
public class SelectCustomItemBean {
    private String name;
    private String code;

    public SelectCustomItemBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
