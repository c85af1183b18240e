/*
 * Wraps a page of rectification plans. The outer object holds a CbCustomerRectifyListPage, and its
 * list of YangZhiPlanListItemBean is the type YangZhiPlanServerAdapter.setDatas takes.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

import java.util.List;

public class YangZhiPlanListBean {

    private CbCustomerRectifyListPage CbCustomerRectifyListPage_2;

    public CbCustomerRectifyListPage getCbCustomerRectifyListPage() {
        return CbCustomerRectifyListPage_2;
    }

    public void setCbCustomerRectifyListPage(CbCustomerRectifyListPage CbCustomerRectifyListPage) {
        this.CbCustomerRectifyListPage_2 = CbCustomerRectifyListPage;
    }

    /**
     * Shortcut to the nested page's list; it throws NullPointerException until the page has been
     * set.
     */
    public List<YangZhiPlanListItemBean> getList(){
        return CbCustomerRectifyListPage_2.getList();
    }

    public static class CbCustomerRectifyListPage {
        private List<YangZhiPlanListItemBean> list;

        public List<YangZhiPlanListItemBean> getList() {

            return list;
        }

        public void setList(List<YangZhiPlanListItemBean> list) {
            this.list = list;
        }
    }
}
