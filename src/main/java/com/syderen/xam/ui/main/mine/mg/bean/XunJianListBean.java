/*
 * Wraps a page of inspection items. The outer object holds a CbCustomerInspectListPage, and that
 * page's list of XunJianListItemBean is the type XunJianServerAdapter.setDatas takes.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

import java.util.List;

public class XunJianListBean {

    private CbCustomerInspectListPage CbCustomerInspectListPage_2;

    public CbCustomerInspectListPage getCbCustomerRectifyListPage() {
        return CbCustomerInspectListPage_2;
    }

    public void setCbCustomerRectifyListPage(CbCustomerInspectListPage CbCustomerInspectListPage) {
        this.CbCustomerInspectListPage_2 = CbCustomerInspectListPage;
    }

    /**
     * Reaches into the page without a check, so it throws NullPointerException until a page has
     * been set.
     */
    public List<XunJianListItemBean> getList(){
        return CbCustomerInspectListPage_2.getList();
    }

    public static class CbCustomerInspectListPage {

        private List<XunJianListItemBean> list;

        public List<XunJianListItemBean> getList() {
            return list;
        }

        public void setList(List<XunJianListItemBean> list) {
            this.list = list;
        }
    }
}
