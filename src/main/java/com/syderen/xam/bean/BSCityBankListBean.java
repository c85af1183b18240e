package com.syderen.xam.bean;

import java.util.List;

/**
 * 地区开户行列表
 */
public class BSCityBankListBean {

    private PayBsbBanknoListBean PayBsbBanknoList;

    public PayBsbBanknoListBean getPayBsbBanknoList() {
        return PayBsbBanknoList;
    }

    public void setPayBsbBanknoList(PayBsbBanknoListBean PayBsbBanknoList) {
        this.PayBsbBanknoList = PayBsbBanknoList;
    }

    public static class PayBsbBanknoListBean {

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

            private String bankNo;
            private String bankName;

            public String getBankNo() {
                return bankNo;
            }

            public void setBankNo(String bankNo) {
                this.bankNo = bankNo;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }
        }
    }
}
