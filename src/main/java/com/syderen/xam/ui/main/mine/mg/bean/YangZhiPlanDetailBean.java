/*
 * Holds a single YangZhiPlanListItemBean in CbCustomerRectifyVo, so a plan's detail uses the same
 * item type as its list rows.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

public class YangZhiPlanDetailBean {

    private YangZhiPlanListItemBean CbCustomerRectifyVo;

    public YangZhiPlanListItemBean getCbCustomerRectifyVo() {
        return CbCustomerRectifyVo;
    }

    public void setCbCustomerRectifyVo(YangZhiPlanListItemBean data) {
        CbCustomerRectifyVo = data;
    }
}
