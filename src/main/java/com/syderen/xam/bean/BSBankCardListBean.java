package com.syderen.xam.bean;

import java.util.List;

/**
 * One page of the bank cards bound to the pay account.
 */
public class BSBankCardListBean {

    private BankCardVoPageBean BankCardVoPage;

    public BankCardVoPageBean getBankCardVoPage() {
        return BankCardVoPage;
    }

    public static class BankCardVoPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String bankCode;
            private String bindBankName;
            private String bindAcctNo;
            /**
             * flag is the card's verification status and signing its signing status.
             * RechargeActivity recharges online with most cards only when both are 2.
             */
            private int flag;
            private int signing;

            public int getId() {
                return id;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getBindBankName() {
                return bindBankName;
            }

            public String getBindAcctNo() {
                return bindAcctNo;
            }

            public int getFlag() {
                return flag;
            }

            public int getSigning() {
                return signing;
            }
        }
    }
}
