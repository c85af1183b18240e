package com.syderen.xam.bean;

/**
 * The user agreement for one customer type; agreementContent is HTML.
 */
public class CommonProtocolBean {

    private CbBaseAgreementListBean cbBaseAgreementList;

    public CbBaseAgreementListBean getCbBaseAgreementList() {
        return cbBaseAgreementList;
    }

    public static class CbBaseAgreementListBean {

        private String agreementContent;

        public String getAgreementContent() {
            return agreementContent;
        }
    }
}
