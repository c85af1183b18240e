package com.syderen.xam.bean;

import java.util.List;

/**
 * 交易记录列表
 */
public class TranscationListBean {

    private double cashInAmount;
    private double cashOutAmount;
    private CbOrderVo2PageBean CbOrderVo2Page;

    public double getCashInAmount() {
        return cashInAmount;
    }

    public void setCashInAmount(double cashInAmount) {
        this.cashInAmount = cashInAmount;
    }

    public double getCashOutAmount() {
        return cashOutAmount;
    }

    public void setCashOutAmount(double cashOutAmount) {
        this.cashOutAmount = cashOutAmount;
    }

    public CbOrderVo2PageBean getCbOrderVo2Page() {
        return CbOrderVo2Page;
    }

    public void setCbOrderVo2Page(CbOrderVo2PageBean CbOrderVo2Page) {
        this.CbOrderVo2Page = CbOrderVo2Page;
    }

    public static class CbOrderVo2PageBean {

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
            private int type;
            private int businessType;
            private int traceAccountType;
            private double amount;
            private double cashBalance;
            private double billBalance;
            private String transactionTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getTraceAccountType() {
                return traceAccountType;
            }

            public void setTraceAccountType(int traceAccountType) {
                this.traceAccountType = traceAccountType;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getCashBalance() {
                return cashBalance;
            }

            public void setCashBalance(double cashBalance) {
                this.cashBalance = cashBalance;
            }

            public double getBillBalance() {
                return billBalance;
            }

            public void setBillBalance(double billBalance) {
                this.billBalance = billBalance;
            }

            public String getTransactionTime() {
                return transactionTime;
            }

            public void setTransactionTime(String transactionTime) {
                this.transactionTime = transactionTime;
            }
        }
    }
}
