/*
 * Holds a page of records with the same field names as LoanDetailBean.CbProductVoBean but looser
 * types. The outer object wraps one page object, which carries an int row total, an untyped extra
 * value and a list of ListBean records. Getters return stored values and references unchanged, and
 * setters assign without checks. Several fields that are int or long in the detail class are
 * Object here, and some String fields swap with Object, so copying between the two needs type
 * tests.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * No equals or hashCode is defined, so two pages with identical contents compare unequal.
 */
public class LoanListBean {

    /**
     * Starts with an uppercase letter: field-name mapping expects CbCustomerLoanListPage, while
     * JavaBeans introspection on the accessors gives cbCustomerLoanListPage.
     */
    private CbCustomerLoanListPageBean CbCustomerLoanListPage;

    public CbCustomerLoanListPageBean getCbCustomerLoanListPage() {
        return CbCustomerLoanListPage;
    }

    public void setCbCustomerLoanListPage(CbCustomerLoanListPageBean CbCustomerLoanListPage) {
        this.CbCustomerLoanListPage = CbCustomerLoanListPage;
    }

    /**
     * Static, so it can be created without a LoanListBean instance.
     */
    public static class CbCustomerLoanListPageBean {

        /**
         * totalRow is not derived from list, and nothing keeps the two in step. totalRow 40 with a
         * list of 10 entries is a valid state, and so is 0 with a null list.
         */
        private int totalRow;
        /**
         * Any type can be stored here; check with instanceof before a cast.
         */
        private Object inParam;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public Object getInParam() {
            return inParam;
        }

        public void setInParam(Object inParam) {
            this.inParam = inParam;
        }

        /**
         * Returns the held list itself, so changes made through it alter this page. It is null
         * until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * An empty list and null are stored as given and stay distinct: an empty list loops zero
         * times, while null throws on first use.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested record. int and long fields default to 0, and String and Object fields
         * default to null.
         */
        public static class ListBean {

            private int id;
            private Object customerId;
            private Object code;
            /**
             * value is long, as in the detail class, but actValue below is Object, so combining
             * the two needs a type check on actValue first.
             */
            private long value;
            private int status;
            private int handleStatus;
            /**
             * expectedDuration, actValue and rate are Object here, though int, long and int in the
             * detail class. A cast such as (int) getRate() succeeds only when the stored object is
             * an Integer and throws ClassCastException otherwise, so a Long or Double needs
             * Number.intValue() instead.
             */
            private Object expectedDuration;
            private Object actValue;
            private Object actDuration;
            private Object repaymentDate;
            private Object rate;
            private Object repaymentValue;
            private Object actDate;
            private int creatorId;
            private String creatorTime;
            private int managerApprovalId;
            private String managerApprovalTime;
            private Object managerApprovalDesc;
            private Object bankApprovalId;
            private Object bankApprovalTime;
            private String bankApprovalDesc;
            private Object description;
            /**
             * creatorName is String here but Object in the detail class, while name,
             * contactTelephone and legalPersonIdcard go the other way: String there, Object here.
             */
            private String creatorName;
            private Object modifyName;
            private Object name;
            private Object contactTelephone;
            private Object legalPersonIdcard;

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
             * Returns 0 both when unset and when 0 was stored.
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

            public Object getExpectedDuration() {
                return expectedDuration;
            }

            public void setExpectedDuration(Object expectedDuration) {
                this.expectedDuration = expectedDuration;
            }

            public Object getActValue() {
                return actValue;
            }

            public void setActValue(Object actValue) {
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

            public Object getRate() {
                return rate;
            }

            public void setRate(Object rate) {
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

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public Object getModifyName() {
                return modifyName;
            }

            public void setModifyName(Object modifyName) {
                this.modifyName = modifyName;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getContactTelephone() {
                return contactTelephone;
            }

            public void setContactTelephone(Object contactTelephone) {
                this.contactTelephone = contactTelephone;
            }

            public Object getLegalPersonIdcard() {
                return legalPersonIdcard;
            }

            /**
             * Like every setter in this class, this one assigns the argument as given, including
             * null.
             */
            public void setLegalPersonIdcard(Object legalPersonIdcard) {
                this.legalPersonIdcard = legalPersonIdcard;
            }
        }
    }
}
