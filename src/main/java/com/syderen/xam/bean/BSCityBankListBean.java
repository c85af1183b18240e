package com.syderen.xam.bean;

import java.util.List;

/**
 * The bank's branches in the chosen city. bankNo is sent as BindBankNo when the card is bound.
 */
public class BSCityBankListBean {

    private PayBsbBanknoListBean PayBsbBanknoList;

    public PayBsbBanknoListBean getPayBsbBanknoList() {
        return PayBsbBanknoList;
    }

    public static class PayBsbBanknoListBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String bankNo;
            private String bankName;

            public String getBankNo() {
                return bankNo;
            }

            public String getBankName() {
                return bankName;
            }
        }
    }
}
