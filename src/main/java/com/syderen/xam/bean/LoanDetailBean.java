/*
 * Holds one record wrapped in an outer object: the outer class keeps a single CbProductVoBean,
 * whose fields are read and written only through plain getters and setters with no checks or
 * conversions. Amounts use long, several counters use int, some times are Strings and many fields
 * are untyped Object, so each value comes back exactly as it went in.
 */
package com.syderen.xam.bean;

/**
 * No equals, hashCode or toString is defined, so comparisons use object identity, and printing
 * shows only the class name and a hash.
 */
public class LoanDetailBean {

    /**
     * Starts with an uppercase letter: field-name mapping expects CbProductVo, while introspection
     * on getCbProductVo yields cbProductVo.
     */
    private CbProductVoBean CbProductVo;

    public CbProductVoBean getCbProductVo() {
        return CbProductVo;
    }

    public void setCbProductVo(CbProductVoBean CbProductVo) {
        this.CbProductVo = CbProductVo;
    }

    /**
     * Static nested class, so it can be built without a LoanDetailBean instance; it starts with 0
     * in every number and null in every reference.
     */
    public static class CbProductVoBean {

        private int id;
        /**
         * customerId and code are Object, so their getters may return null or any type; test with
         * instanceof before casting.
         */
        private Object customerId;
        private Object code;
        /**
         * value and actValue are long, so they can hold amounts above 2147483647. Assigning either
         * one to an int needs an explicit cast that drops the high bits; for example, 3000000000L
         * cast to int gives -1294967296.
         */
        private long value;
        private int status;
        private int handleStatus;
        private int expectedDuration;
        private long actValue;
        private Object actDuration;
        private Object repaymentDate;
        /**
         * rate is an int, so it holds whole numbers only; no scale is applied here, and getRate
         * returns exactly what was stored.
         */
        private int rate;
        private Object repaymentValue;
        private Object actDate;
        private int creatorId;
        /**
         * creatorTime and managerApprovalTime are Strings with no parsing, while bankApprovalTime
         * is Object, so code reading all three times must handle both types.
         */
        private String creatorTime;
        private int managerApprovalId;
        private String managerApprovalTime;
        private Object managerApprovalDesc;
        private Object bankApprovalId;
        private Object bankApprovalTime;
        private String bankApprovalDesc;
        private Object description;
        private Object creatorName;
        private Object modifyName;
        private String name;
        private String contactTelephone;
        /**
         * Returned exactly as stored, with no format or length check.
         */
        private String legalPersonIdcard;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        /**
         * Returns 0 when never set, the same as a stored zero.
         */
        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public int getExpectedDuration() {
            return expectedDuration;
        }

        public void setExpectedDuration(int expectedDuration) {
            this.expectedDuration = expectedDuration;
        }

        public long getActValue() {
            return actValue;
        }

        public void setActValue(long actValue) {
            this.actValue = actValue;
        }

        public Object getActDuration() {
            return actDuration;
        }

        public void setActDuration(Object actDuration) {
            this.actDuration = actDuration;
        }

        public Object getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(Object repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public Object getRepaymentValue() {
            return repaymentValue;
        }

        public void setRepaymentValue(Object repaymentValue) {
            this.repaymentValue = repaymentValue;
        }

        public Object getActDate() {
            return actDate;
        }

        public void setActDate(Object actDate) {
            this.actDate = actDate;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public int getManagerApprovalId() {
            return managerApprovalId;
        }

        public void setManagerApprovalId(int managerApprovalId) {
            this.managerApprovalId = managerApprovalId;
        }

        public String getManagerApprovalTime() {
            return managerApprovalTime;
        }

        public void setManagerApprovalTime(String managerApprovalTime) {
            this.managerApprovalTime = managerApprovalTime;
        }

        public Object getManagerApprovalDesc() {
            return managerApprovalDesc;
        }

        public void setManagerApprovalDesc(Object managerApprovalDesc) {
            this.managerApprovalDesc = managerApprovalDesc;
        }

        public Object getBankApprovalId() {
            return bankApprovalId;
        }

        public void setBankApprovalId(Object bankApprovalId) {
            this.bankApprovalId = bankApprovalId;
        }

        public Object getBankApprovalTime() {
            return bankApprovalTime;
        }

        public void setBankApprovalTime(Object bankApprovalTime) {
            this.bankApprovalTime = bankApprovalTime;
        }

        public String getBankApprovalDesc() {
            return bankApprovalDesc;
        }

        public void setBankApprovalDesc(String bankApprovalDesc) {
            this.bankApprovalDesc = bankApprovalDesc;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public String getLegalPersonIdcard() {
            return legalPersonIdcard;
        }

        public void setLegalPersonIdcard(String legalPersonIdcard) {
            this.legalPersonIdcard = legalPersonIdcard;
        }
    }
}
