/*
 * Wraps one Bean_ZhengGaiDetailInfo in the field CbCustomerRectifyInfoRecordVo, which is public
 * and can also be read and replaced through its getter and setter.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

public class Bean_ZhengGaiDetail {

    public Bean_ZhengGaiDetailInfo CbCustomerRectifyInfoRecordVo;

    public Bean_ZhengGaiDetailInfo getCbCustomerRectifyInfoRecordVo() {
        return CbCustomerRectifyInfoRecordVo;
    }

    public void setCbCustomerRectifyInfoRecordVo(Bean_ZhengGaiDetailInfo cbCustomerRectifyInfoRecordVo) {
        CbCustomerRectifyInfoRecordVo = cbCustomerRectifyInfoRecordVo;
    }
}
