/*
 * Holds two sub-account numbers and their available balances as four String fields with direct
 * accessors.
 */
package com.syderen.xam.bean;

public class BSBalanceBean {

    /**
     * SubAcctNo2	资金子账号
     * UseBalance2	可用余额
     * SubAcctNo1	保证金子账号
     * UseBalance1	可用余额
     */

    private String SubAcctNo1;
    private String SubAcctNo2;
    /**
     * Balances are Strings, so arithmetic needs parsing first. For example, new
     * BigDecimal(getUseBalance1()) throws on null or non-numeric text.
     */
    private String UseBalance1;
    private String UseBalance2;

    public String getSubAcctNo1() {
        return SubAcctNo1;
    }

    /**
     * The field starts with a capital letter and the parameter with a lowercase one, so the
     * assignment reaches the field without this.
     */
    public void setSubAcctNo1(String subAcctNo1) {
        SubAcctNo1 = subAcctNo1;
    }

    public String getSubAcctNo2() {
        return SubAcctNo2;
    }

    public void setSubAcctNo2(String subAcctNo2) {
        SubAcctNo2 = subAcctNo2;
    }

    public String getUseBalance1() {
        return UseBalance1;
    }

    public void setUseBalance1(String useBalance1) {
        UseBalance1 = useBalance1;
    }

    public String getUseBalance2() {
        return UseBalance2;
    }

    public void setUseBalance2(String useBalance2) {
        UseBalance2 = useBalance2;
    }
}
