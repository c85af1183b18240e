package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

/**
 * 筛选弹窗选择日期区间(yyyy-MM-dd), 未选的一端为 null
 */
public interface SearchFilterSelectDateListener {
    void callback(String startTime, String endTime);
}
