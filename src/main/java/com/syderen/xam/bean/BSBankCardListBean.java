package com.syderen.xam.bean;

import java.util.List;

/**
 * 已绑定银行卡列表
 */
public class BSBankCardListBean {

    private BankCardVoPageBean BankCardVoPage;

    public BankCardVoPageBean getBankCardVoPage() {
        return BankCardVoPage;
    }

    public void setBankCardVoPage(BankCardVoPageBean BankCardVoPage) {
        this.BankCardVoPage = BankCardVoPage;
    }

    public static class BankCardVoPageBean {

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

            private int id;
            private String bankCode;
            private String bindBankName;
            private String bindAcctNo;
            private int flag;
            private int signing;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBindBankName() {
                return bindBankName;
            }

            public void setBindBankName(String bindBankName) {
                this.bindBankName = bindBankName;
            }

            public String getBindAcctNo() {
                return bindAcctNo;
            }

            public void setBindAcctNo(String bindAcctNo) {
                this.bindAcctNo = bindAcctNo;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public int getSigning() {
                return signing;
            }

            public void setSigning(int signing) {
                this.signing = signing;
            }
        }
    }
}
