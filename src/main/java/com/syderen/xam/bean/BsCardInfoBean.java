package com.syderen.xam.bean;

public class BsCardInfoBean {
    /**
     * authUrl	B渠道开户申请跳转连接    cardStatus	卡状态【0挂失1正常】
     */

     /*   AC0	申请
        AC1	申请成功
        AC2	申请失败
        IF0	申请中
        IF1	申请中(已签署合作协议)
        IF2	申请失败
        IF3	申请成功
        HX0	银期已签约
        HX1	一签预开户成功
        HX2	一签预开户失败
        SK1	银行待审核
        SK2	银行通过
        SK3	银行退回
        JY0	交易所审核中
        JY1	交易所审核通过
        JY2	交易所审核不通过*/

    private String authenticationStatus;
    private String authUrl;
    /**
     * A String, so compare it as text, "1" rather than the number 1. Any other value falls outside
     * the two states noted above.
     */
    private String cardStatus;

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
