/*
 * Holds a paged list of records as plain mutable data. The outer object points to a page object
 * carrying a row count, an untyped parameter slot and a list of records. Almost every record field
 * is typed Object, so readers see whatever value was set and must check its runtime type before
 * use; only id is a primitive int and only customerName is a String. Setters keep the given
 * references and getters return them unchanged, so filler and reader share the same objects.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * A fresh instance holds a null page reference until setCbCustomerLoginList runs.
 */
public class UserByPhoneBean {

    private CbCustomerLoginListBean cbCustomerLoginList;

    public CbCustomerLoginListBean getCbCustomerLoginList() {
        return cbCustomerLoginList;
    }

    public void setCbCustomerLoginList(CbCustomerLoginListBean cbCustomerLoginList) {
        this.cbCustomerLoginList = cbCustomerLoginList;
    }

    /**
     * Has the same three fields as ShopListBean.CbProductListPageBean but is a separate class.
     * totalRow is not derived from list.size(), so the two can disagree.
     */
    public static class CbCustomerLoginListBean {

        /**
         * Primitive int, so it reads 0 when never set, the same as a real count of zero.
         */
        private int totalRow;
        private Object inParam;
        /**
         * Null until setList runs; getList hands back the live list, so changes through it alter
         * this object.
         */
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares the simple name ListBean with the record class nested in ShopListBean. Code that
         * uses both must qualify at least one, since importing both nested names directly would
         * clash.
         */
        public static class ListBean {

            /**
             * id is the only primitive field, so it reads 0 when unset, while every other field
             * reads null.
             */
            private int id;
            private Object customerId;
            private Object creatorId;
            private Object contactName;
            /**
             * telephone is Object, not String. Comparing it with text needs a type check or
             * toString, because a number-typed value never equals a String holding the same
             * digits.
             */
            private Object telephone;

            /**
             * grade3 to grade5 are declared before grade1 and grade2. Declaration order has no
             * effect on the accessors, which work on each field by name.
             */
            private Object grade3;
            private Object grade4;
            private Object grade5;
            private Object status;
            private Object description;
            private Object creatorTime;

            private Object modifyTime;
            private Object modifyId;
            /**
             * errorCount, praiseNum and answerNum are Object, so arithmetic needs unboxing after a
             * type check, and unboxing a null throws NullPointerException.
             */
            private Object errorCount;
            private Object praiseNum;
            private Object answerNum;
            /**
             * isPrimary is Object, so a Boolean, a number or a String all fit. A test such as
             * Boolean.TRUE.equals(isPrimary) only matches a Boolean.
             */
            private Object isPrimary;
            private Object freezeTime;
            private Object creatorName;
            private Object modifyName;
            private Object roleId;
            private Object password;
            private Object positionDes;
            private Object grade1;
            private Object grade2;
            /**
             * customerName is the only field typed String; every other non-id field needs a cast
             * before use as text.
             */
            private String customerName;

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

            public Object getTelephone() {
                return telephone;
            }

            public void setTelephone(Object telephone) {
                this.telephone = telephone;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getContactName() {
                return contactName;
            }

            public void setContactName(Object contactName) {
                this.contactName = contactName;
            }

            public Object getPositionDes() {
                return positionDes;
            }

            public void setPositionDes(Object positionDes) {
                this.positionDes = positionDes;
            }

            public Object getGrade1() {
                return grade1;
            }

            public void setGrade1(Object grade1) {
                this.grade1 = grade1;
            }

            public Object getGrade2() {
                return grade2;
            }

            public void setGrade2(Object grade2) {
                this.grade2 = grade2;
            }

            public Object getGrade3() {
                return grade3;
            }

            public void setGrade3(Object grade3) {
                this.grade3 = grade3;
            }

            public Object getGrade4() {
                return grade4;
            }

            public void setGrade4(Object grade4) {
                this.grade4 = grade4;
            }

            public Object getGrade5() {
                return grade5;
            }

            public void setGrade5(Object grade5) {
                this.grade5 = grade5;
            }

            /**
             * Returns the stored status object unchanged, with no default when it is null.
             */
            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getCreatorTime() {
                return creatorTime;
            }

            public void setCreatorTime(Object creatorTime) {
                this.creatorTime = creatorTime;
            }

            public Object getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(Object creatorId) {
                this.creatorId = creatorId;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getModifyId() {
                return modifyId;
            }

            public void setModifyId(Object modifyId) {
                this.modifyId = modifyId;
            }

            public Object getErrorCount() {
                return errorCount;
            }

            public void setErrorCount(Object errorCount) {
                this.errorCount = errorCount;
            }

            public Object getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(Object praiseNum) {
                this.praiseNum = praiseNum;
            }

            public Object getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(Object answerNum) {
                this.answerNum = answerNum;
            }

            public Object getIsPrimary() {
                return isPrimary;
            }

            public void setIsPrimary(Object isPrimary) {
                this.isPrimary = isPrimary;
            }

            public Object getFreezeTime() {
                return freezeTime;
            }

            public void setFreezeTime(Object freezeTime) {
                this.freezeTime = freezeTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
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

            public Object getRoleId() {
                return roleId;
            }

            public void setRoleId(Object roleId) {
                this.roleId = roleId;
            }
        }
    }
}
