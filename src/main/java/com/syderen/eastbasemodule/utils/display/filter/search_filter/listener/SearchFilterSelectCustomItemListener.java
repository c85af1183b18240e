package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;

/**
 * 筛选弹窗选择自定义选项, 取消选择时为 null
 */
public interface SearchFilterSelectCustomItemListener {
    void callback(SelectCustomItemBean selectBean);
}
