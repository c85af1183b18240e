/*
 * Holds a paged list result as three nested plain objects. The outer object keeps one page object.
 * The page keeps an untyped input value, a total row count and a list of entries. Each entry
 * carries ids, display names, an image address, a price and a selection flag. No member does any
 * work beyond storing and returning a value, so nothing checks ranges, nulls or agreement between
 * fields. Callers can fill the objects through the setters in any order, and every field keeps its
 * Java default (null, 0 or false) until set.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The only state is the page reference, and it has no initialiser, so
 * getCbCollectionProductListPage returns null on a fresh instance. A reader must check it before
 * reaching into the page.
 */
public class CollectionProductListBean {

    private CbCollectionProductListPageBean cbCollectionProductListPage;

    public CbCollectionProductListPageBean getCbCollectionProductListPage() {
        return cbCollectionProductListPage;
    }

    public void setCbCollectionProductListPage(CbCollectionProductListPageBean cbCollectionProductListPage) {
        this.cbCollectionProductListPage = cbCollectionProductListPage;
    }

    /**
     * Static nested class, so a page can be created without an enclosing CollectionProductListBean
     * and holds no reference to one.
     */
    public static class CbCollectionProductListPageBean {

        /**
         * Declared as Object, so a value of any type can be stored here. A reader needs an
         * instanceof check before casting, and the field is null until set.
         */
        private Object inParam;
        /**
         * Kept separately from list and never computed from it. Nothing here makes it equal
         * list.size(), so a page holding 10 entries reports a totalRow of 57 if 57 was set.
         */
        private int totalRow;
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
         * Returns the same list object the setter received, not a copy, so changes through the
         * returned list are seen by every holder of that reference. Returns null if setList was
         * never called, which is a different state from an empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the page, with no link back to the page that holds it. The static nesting
         * lets it be constructed on its own.
         */
        public static class ListBean {

            /**
             * The three int ids default to 0, so an unset id reads the same as an id explicitly
             * set to 0.
             */
            private int id;
            private int productId;
            private int customerId;
            /**
             * createTime, creatorName and modifyName are Object-typed, so each can hold any value
             * type and needs a type check before use. All three are null until set.
             */
            private Object createTime;
            private Object creatorName;
            private Object modifyName;
            /**
             * The grade, source-grade and contact-grade groups each run from 1 to 5 as independent
             * Object fields. Nothing fills one group from another or keeps the levels in step, so
             * grade2Name can be set while grade1Name stays null.
             */
            private Object grade1Name;
            private Object grade2Name;
            private Object grade3Name;
            private Object grade4Name;
            private Object grade5Name;
            private Object sourceGrade1Name;
            private Object sourceGrade2Name;
            private Object sourceGrade3Name;
            private Object sourceGrade4Name;
            private Object sourceGrade5Name;
            private Object contactGrade1Name;
            private Object contactGrade2Name;
            private Object contactGrade3Name;
            private Object contactGrade4Name;
            private Object contactGrade5Name;
            private String imageUrl;
            /**
             * A long, so it holds whole numbers only and starts at 0. This class applies no unit
             * or scale to it.
             */
            private long singlePrice;
            private String productName;
            private String customerName;

            /**
             * Under the JavaBeans naming rule, the isCheck and setCheck accessors describe a
             * boolean property named check, while the field itself is named isCheck. It starts
             * false.
             */
            private boolean isCheck;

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

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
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

            public Object getGrade5Name() {
                return grade5Name;
            }

            public void setGrade5Name(Object grade5Name) {
                this.grade5Name = grade5Name;
            }

            public Object getSourceGrade1Name() {
                return sourceGrade1Name;
            }

            public void setSourceGrade1Name(Object sourceGrade1Name) {
                this.sourceGrade1Name = sourceGrade1Name;
            }

            public Object getSourceGrade2Name() {
                return sourceGrade2Name;
            }

            public void setSourceGrade2Name(Object sourceGrade2Name) {
                this.sourceGrade2Name = sourceGrade2Name;
            }

            public Object getSourceGrade3Name() {
                return sourceGrade3Name;
            }

            public void setSourceGrade3Name(Object sourceGrade3Name) {
                this.sourceGrade3Name = sourceGrade3Name;
            }

            public Object getSourceGrade4Name() {
                return sourceGrade4Name;
            }

            public void setSourceGrade4Name(Object sourceGrade4Name) {
                this.sourceGrade4Name = sourceGrade4Name;
            }

            public Object getSourceGrade5Name() {
                return sourceGrade5Name;
            }

            public void setSourceGrade5Name(Object sourceGrade5Name) {
                this.sourceGrade5Name = sourceGrade5Name;
            }

            public Object getContactGrade1Name() {
                return contactGrade1Name;
            }

            public void setContactGrade1Name(Object contactGrade1Name) {
                this.contactGrade1Name = contactGrade1Name;
            }

            public Object getContactGrade2Name() {
                return contactGrade2Name;
            }

            public void setContactGrade2Name(Object contactGrade2Name) {
                this.contactGrade2Name = contactGrade2Name;
            }

            public Object getContactGrade3Name() {
                return contactGrade3Name;
            }

            public void setContactGrade3Name(Object contactGrade3Name) {
                this.contactGrade3Name = contactGrade3Name;
            }

            public Object getContactGrade4Name() {
                return contactGrade4Name;
            }

            public void setContactGrade4Name(Object contactGrade4Name) {
                this.contactGrade4Name = contactGrade4Name;
            }

            public Object getContactGrade5Name() {
                return contactGrade5Name;
            }

            public void setContactGrade5Name(Object contactGrade5Name) {
                this.contactGrade5Name = contactGrade5Name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public long getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(long singlePrice) {
                this.singlePrice = singlePrice;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }
        }
    }
}
