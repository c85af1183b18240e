package com.syderen.eastbasemodule.utils.display.filter.search_filter.bean;

/**
 * 筛选弹窗的自定义选项: 显示名称和对应的值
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
