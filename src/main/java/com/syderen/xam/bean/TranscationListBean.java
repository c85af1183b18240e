package com.syderen.xam.bean;

import java.util.List;

/**
 * One page of the user's transactions, with the totals received (cashInAmount) and paid
 * (cashOutAmount). Amounts are in yuan, unlike order prices.
 */
public class TranscationListBean {

    private double cashInAmount;
    private double cashOutAmount;
    private CbOrderVo2PageBean CbOrderVo2Page;

    public double getCashInAmount() {
        return cashInAmount;
    }

    public double getCashOutAmount() {
        return cashOutAmount;
    }

    public CbOrderVo2PageBean getCbOrderVo2Page() {
        return CbOrderVo2Page;
    }

    public static class CbOrderVo2PageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            /**
             * 1 paid out, 2 received.
             */
            private int type;
            /**
             * 0 recharge, 1 withdrawal, 2 redemption, 3 encashment, 4 trade, 5 refund, 6 bank loan,
             * 7 service fee, 8 withdrawal fee.
             */
            private int businessType;
            /**
             * 1 balance account, 2 quick-loan account, 3 bank card, 4 commission account.
             */
            private int traceAccountType;
            private double amount;
            private double cashBalance;
            private double billBalance;
            private String transactionTime;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getBusinessType() {
                return businessType;
            }

            public int getTraceAccountType() {
                return traceAccountType;
            }

            public double getAmount() {
                return amount;
            }

            public double getCashBalance() {
                return cashBalance;
            }

            public double getBillBalance() {
                return billBalance;
            }

            public String getTransactionTime() {
                return transactionTime;
            }
        }
    }
}
