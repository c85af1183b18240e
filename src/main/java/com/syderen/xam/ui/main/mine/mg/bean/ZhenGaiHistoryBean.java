/*
 * Wraps a page of rectification records. The outer object holds a CbCustomerRectifyInfoListPage,
 * and its list of YangZhiPlanZhenGaiItemBean is the type ZhengGaiHistoryAdapter.setDatas takes.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

import java.util.List;

public class ZhenGaiHistoryBean {

    private CbCustomerRectifyInfoListPage CbCustomerRectifyInfoRecordListPage;

    public CbCustomerRectifyInfoListPage getCbCustomerRectifyInfoListPage() {
        return CbCustomerRectifyInfoRecordListPage;
    }

    /**
     * Dereferences the page field without a check, so it throws NullPointerException while that
     * field is null.
     */
    public List<YangZhiPlanZhenGaiItemBean> getList(){
        return CbCustomerRectifyInfoRecordListPage.getList();
    }

    public void setCbCustomerRectifyInfoListPage(CbCustomerRectifyInfoListPage cbCustomerRectifyInfoListPage) {

    }

    public static class CbCustomerRectifyInfoListPage {

        List<YangZhiPlanZhenGaiItemBean> list;

        public List<YangZhiPlanZhenGaiItemBean> getList() {
            return list;
        }

        public void setList(List<YangZhiPlanZhenGaiItemBean> list) {
            this.list = list;
        }
    }
}
