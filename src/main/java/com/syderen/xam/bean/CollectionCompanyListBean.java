/*
 * Holds one page of collection-customer entries. CollectionCompanyListBean wraps a page object
 * whose totalRow, untyped inParam and list of ListBean entries are set and read through plain
 * accessors. Each ListBean mixes stored record fields with two booleans, isCheckShow and isCheck,
 * whose accessors drop the is prefix. No accessor validates or converts a value.
 */
package com.syderen.xam.bean;

import java.util.List;

public class CollectionCompanyListBean {

    /**
     * Unlike the page fields of AnswerListBean and BreedRecordListBean, this field name starts
     * with a lowercase letter. Because the setter parameter has the same name, the setter uses
     * this.
     */
    private CbCollectionCustomerListPageBean cbCollectionCustomerListPage;

    /**
     * Returns null until the setter has been called, so callers must check before reading the
     * list.
     */
    public CbCollectionCustomerListPageBean getCbCollectionCustomerListPage() {
        return cbCollectionCustomerListPage;
    }

    public void setCbCollectionCustomerListPage(CbCollectionCustomerListPageBean cbCollectionCustomerListPage) {
        this.cbCollectionCustomerListPage = cbCollectionCustomerListPage;
    }

    public static class CbCollectionCustomerListPageBean {

        /**
         * totalRow is independent of list.size(); each changes only through its own setter.
         */
        private int totalRow;
        private Object inParam;
        /**
         * Null until setList is called; callers must handle both null and empty before iterating.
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

        public static class ListBean {

            private int id;
            private int customerId;
            private int collectionCustomerId;
            /**
             * createTime, creatorName and modifyName are typed Object, while customerName,
             * majorBusinessIds, bulidDate, positionDes and logoImage are Strings. The Object ones
             * must be cast before use.
             */
            private Object createTime;
            private Object creatorName;
            private Object modifyName;
            private String customerName;
            /**
             * majorBusinessIds and majorBusiness are separate fields. Setting one does not update
             * the other, so callers must set both if the two are to agree.
             */
            private String majorBusinessIds;
            private String bulidDate;
            private String positionDes;
            private String logoImage;
            /**
             * grade1Name to grade5Name are five independent Object fields; none is derived from
             * another.
             */
            private Object grade1Name;
            private Object grade2Name;
            private Object grade3Name;
            private Object grade4Name;
            private Object grade5Name;
            /**
             * Primitive booleans default to false, so a new entry starts with both flags off until
             * setCheckShow or setCheck is called.
             */
            private boolean isCheckShow;
            private boolean isCheck;
            private String majorBusiness;

            public String getMajorBusiness() {
                return majorBusiness;
            }

            public void setMajorBusiness(String majorBusiness) {
                this.majorBusiness = majorBusiness;
            }

            /**
             * The getter is isCheckShow and the setter is setCheckShow, so by JavaBeans rules the
             * property is named checkShow, although the field is isCheckShow. A mapper working by
             * field name and one working by accessor name will therefore see different keys.
             */
            public boolean isCheckShow() {
                return isCheckShow;
            }

            public void setCheckShow(boolean checkShow) {
                isCheckShow = checkShow;
            }

            /**
             * isCheck is split the same way: the accessors isCheck and setCheck expose a property
             * named check.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public int getCollectionCustomerId() {
                return collectionCustomerId;
            }

            public void setCollectionCustomerId(int collectionCustomerId) {
                this.collectionCustomerId = collectionCustomerId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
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

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getMajorBusinessIds() {
                return majorBusinessIds;
            }

            public void setMajorBusinessIds(String majorBusinessIds) {
                this.majorBusinessIds = majorBusinessIds;
            }

            public String getBulidDate() {
                return bulidDate;
            }

            public void setBulidDate(String bulidDate) {
                this.bulidDate = bulidDate;
            }

            public String getPositionDes() {
                return positionDes;
            }

            public void setPositionDes(String positionDes) {
                this.positionDes = positionDes;
            }

            public String getLogoImage() {
                return logoImage;
            }

            public void setLogoImage(String logoImage) {
                this.logoImage = logoImage;
            }

            /**
             * Returns the raw Object for this grade name; no grade is filled in from the others.
             */
            public Object getGrade1Name() {
                return grade1Name;
            }

            public void setGrade1Name(Object grade1Name) {
                this.grade1Name = grade1Name;
            }

            public Object getGrade2Name() {
                return grade2Name;
            }

            public void setGrade2Name(Object grade2Name) {
                this.grade2Name = grade2Name;
            }

            public Object getGrade3Name() {
                return grade3Name;
            }

            public void setGrade3Name(Object grade3Name) {
                this.grade3Name = grade3Name;
            }

            public Object getGrade4Name() {
                return grade4Name;
            }

            public void setGrade4Name(Object grade4Name) {
                this.grade4Name = grade4Name;
            }

            /**
             * Returns null if setGrade5Name was never called, independent of the other four grade
             * fields.
             */
            public Object getGrade5Name() {
                return grade5Name;
            }

            public void setGrade5Name(Object grade5Name) {
                this.grade5Name = grade5Name;
            }
        }
    }
}
