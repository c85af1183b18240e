package com.syderen.xam.bean;

/**
 * 协议
 */
public class CommonProtocolBean {

    private CbBaseAgreementListBean cbBaseAgreementList;

    public CbBaseAgreementListBean getCbBaseAgreementList() {
        return cbBaseAgreementList;
    }

    public void setCbBaseAgreementList(CbBaseAgreementListBean cbBaseAgreementList) {
        this.cbBaseAgreementList = cbBaseAgreementList;
    }

    public static class CbBaseAgreementListBean {

        private String agreementContent;

        public String getAgreementContent() {
            return agreementContent;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }
    }
}
