package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;

/**
 * selectBean is null when the selection is cleared.
 */
public interface SearchFilterSelectCustomItemListener {
    void callback(SelectCustomItemBean selectBean);
}
