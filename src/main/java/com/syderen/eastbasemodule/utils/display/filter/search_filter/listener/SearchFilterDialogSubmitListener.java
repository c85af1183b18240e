package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

public interface SearchFilterDialogSubmitListener {
    void callback();
}
