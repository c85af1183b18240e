package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

/**
 * Dates are yyyy-MM-dd, and an end not picked yet is null.
 */
public interface SearchFilterSelectDateListener {
    void callback(String startTime, String endTime);
}
