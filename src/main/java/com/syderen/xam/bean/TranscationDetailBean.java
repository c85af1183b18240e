/*
 * Wraps a single flat transaction record as plain mutable data with no logic. The outer object
 * only holds a reference to the nested record, which stays null until setZsjFAccountTransactionVo
 * is called. The nested record's fields are read and written through matching getters and setters
 * with no validation or conversion.
 */
package com.syderen.xam.bean;

public class TranscationDetailBean {

    /**
     * The field name starts with an uppercase letter while the accessor property is
     * zsjFAccountTransactionVo. Binding by field name and binding through accessors therefore see
     * different spellings.
     */
    private ZsjFAccountTransactionVoBean ZsjFAccountTransactionVo;

    public ZsjFAccountTransactionVoBean getZsjFAccountTransactionVo() {
        return ZsjFAccountTransactionVo;
    }

    /**
     * Stores the given record reference without copying, so edits to that record after this call
     * show through the getter.
     */
    public void setZsjFAccountTransactionVo(ZsjFAccountTransactionVoBean zsjFAccountTransactionVo) {
        this.ZsjFAccountTransactionVo = zsjFAccountTransactionVo;
    }

    public static class ZsjFAccountTransactionVoBean {

        private int id;
        private String account;
        private String accountName;
        private String traceAccount;
        private String traceAccountName;
        private String orderId;
        private String transactionCode;
        private String transactionTime;
        /**
         * amount and cashBalance are stored as text while billBalance is a long. Combining them
         * needs the caller to parse the text first, and the class does not check that the text is
         * numeric.
         */
        private String amount;
        /**
         * type, paymentType, businessType and traceAccountType are ints that read 0 when unset, so
         * 0 cannot be told apart from a missing value.
         */
        private int type;
        private int paymentType;
        private String extsysName;
        private String remark;
        private int businessType;
        private long billBalance;
        private String cashBalance;
        /**
         * appointBillBalance, name and loginName are Object. A reader must check the runtime type
         * before casting and must handle null.
         */
        private Object appointBillBalance;
        private Object name;
        private Object loginName;
        private int traceAccountType;

        public int getTraceAccountType() {
            return traceAccountType;
        }

        public void setTraceAccountType(int traceAccountType) {
            this.traceAccountType = traceAccountType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }


        public String getTraceAccount() {
            return traceAccount;
        }

        public void setTraceAccount(String traceAccount) {
            this.traceAccount = traceAccount;
        }

        public String getTraceAccountName() {
            return traceAccountName;
        }

        public void setTraceAccountName(String traceAccountName) {
            this.traceAccountName = traceAccountName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public String getExtsysName() {
            return extsysName;
        }

        public void setExtsysName(String extsysName) {
            this.extsysName = extsysName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Returns the stored long as-is with no scaling. Narrowing it to int would wrap for values
         * above 2147483647.
         */
        public long getBillBalance() {
            return billBalance;
        }

        public void setBillBalance(long billBalance) {
            this.billBalance = billBalance;
        }


        public String getCashBalance() {
            return cashBalance;
        }

        public void setCashBalance(String cashBalance) {
            this.cashBalance = cashBalance;
        }

        public Object getAppointBillBalance() {
            return appointBillBalance;
        }

        public void setAppointBillBalance(Object appointBillBalance) {
            this.appointBillBalance = appointBillBalance;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getLoginName() {
            return loginName;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }
    }
}
