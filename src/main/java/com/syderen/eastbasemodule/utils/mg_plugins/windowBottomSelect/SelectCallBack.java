package com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect;

import com.syderen.eastbasemodule.bean.PopTempletBean;

import java.util.List;

/**
 * In single selection the list holds only the chosen item.
 */
public interface SelectCallBack {
    void select(List<PopTempletBean> datas);
}
