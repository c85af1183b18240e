package com.syderen.xam.bean;

import java.util.List;

/**
 * 银行列表
 */
public class BSBankListBean {

    private PayBankHeadListBean PayBankHeadList;

    public PayBankHeadListBean getPayBankHeadList() {
        return PayBankHeadList;
    }

    public void setPayBankHeadList(PayBankHeadListBean PayBankHeadList) {
        this.PayBankHeadList = PayBankHeadList;
    }

    public static class PayBankHeadListBean {

        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String bankName;
            private String bankAbbrName;
            private String bankType;
            private String clearingBankno;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankAbbrName() {
                return bankAbbrName;
            }

            public void setBankAbbrName(String bankAbbrName) {
                this.bankAbbrName = bankAbbrName;
            }

            public String getBankType() {
                return bankType;
            }

            public void setBankType(String bankType) {
                this.bankType = bankType;
            }

            public String getClearingBankno() {
                return clearingBankno;
            }

            public void setClearingBankno(String clearingBankno) {
                this.clearingBankno = clearingBankno;
            }
        }
    }
}
