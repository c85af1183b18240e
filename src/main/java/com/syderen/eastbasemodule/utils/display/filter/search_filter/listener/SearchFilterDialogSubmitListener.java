package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

/**
 * 筛选弹窗点击确定
 */
public interface SearchFilterDialogSubmitListener {
    void callback();
}
