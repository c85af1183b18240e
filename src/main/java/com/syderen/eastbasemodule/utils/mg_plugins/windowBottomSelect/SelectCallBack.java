package com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect;

import com.syderen.eastbasemodule.bean.PopTempletBean;

import java.util.List;

/**
 * 底部选择弹窗的选择回调, 单选时列表里只有选中的一项
 */
public interface SelectCallBack {
    void select(List<PopTempletBean> datas);
}
