/*
 * Holds one XunJianDetailBean in CbCustomerInspectVo; getData returns it and
 * setCbCustomerInspectVo replaces it.
 */
package com.syderen.xam.ui.main.mine.mg.bean;

public class XunJianDetailVoBean {

    private XunJianDetailBean CbCustomerInspectVo;

    public XunJianDetailBean getData() {
        return CbCustomerInspectVo;
    }

    public void setCbCustomerInspectVo(XunJianDetailBean cbCustomerInspectVo) {
        CbCustomerInspectVo = cbCustomerInspectVo;
    }
}
