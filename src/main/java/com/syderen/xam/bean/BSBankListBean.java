/*
 * Holds one page of banks. PayBankHeadList wraps totalRow and a list whose entries each carry four
 * strings: bankName, bankAbbrName, bankType and clearingBankno.
 */
package com.syderen.xam.bean;

import java.util.List;

public class BSBankListBean {

    private PayBankHeadListBean PayBankHeadList;

    public PayBankHeadListBean getPayBankHeadList() {
        return PayBankHeadList;
    }

    public static class PayBankHeadListBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No field has a setter or a default, so any value the source leaves out reads as null.
         */
        public static class ListBean {

            private String bankName;
            private String bankAbbrName;
            private String bankType;
            private String clearingBankno;

            public String getBankName() {
                return bankName;
            }

            public String getBankAbbrName() {
                return bankAbbrName;
            }

            public String getBankType() {
                return bankType;
            }

            public String getClearingBankno() {
                return clearingBankno;
            }
        }
    }
}
