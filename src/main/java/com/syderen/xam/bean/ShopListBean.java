/*
 * Holds a tree of plain data. A page object carries a row count, an untyped parameter slot and a
 * list of flat records, and beside it sit two lists of name/id pairs. Nothing here computes or
 * validates. Each setter stores the given reference and each getter hands back that same
 * reference, so code that fills a tree and code that reads it share the same objects. The nested
 * classes are static, so a record can be built without an outer instance. The tree only links up
 * once setCbProductListPage, setList and the two grade-set setters have been called.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * A new instance has all three references null until the setters run, so a reader must null-check
 * before walking into the page or either list.
 */
public class ShopListBean {

    /**
     * The field name begins with an uppercase letter, while the accessor pair exposes the
     * JavaBeans property cbProductListPage. Anything that binds by field name sees the uppercase
     * spelling and anything that binds through accessors sees the lowercase one, so renaming
     * either side changes which name binds.
     */
    private CbProductListPageBean CbProductListPage;
    /**
     * Both grade-set lists hold elements of identical shape, a String name and an Object id. They
     * are still separate types, so a list of one cannot be passed where a list of the other is
     * expected.
     */
    private List<SourceGradeSetBean> sourceGradeSet;
    private List<GradeSetBean> gradeSet;

    /**
     * Returns the stored page object itself, or null if setCbProductListPage was never called or
     * was given null.
     */
    public CbProductListPageBean getCbProductListPage() {
        return CbProductListPage;
    }

    /**
     * Stores the reference without copying, so later changes the caller makes to that page object
     * are visible through this bean.
     */
    public void setCbProductListPage(CbProductListPageBean cbProductListPage) {
        this.CbProductListPage = cbProductListPage;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing elements through it changes
     * this bean's contents.
     */
    public List<SourceGradeSetBean> getSourceGradeSet() {
        return sourceGradeSet;
    }

    public void setSourceGradeSet(List<SourceGradeSetBean> sourceGradeSet) {
        this.sourceGradeSet = sourceGradeSet;
    }

    public List<GradeSetBean> getGradeSet() {
        return gradeSet;
    }

    public void setGradeSet(List<GradeSetBean> gradeSet) {
        this.gradeSet = gradeSet;
    }

    /**
     * Pairs a count with a list, but the two are independent. Calling setTotalRow(45) and then
     * setList with ten records leaves getTotalRow() at 45 and the list at size ten, because
     * nothing here derives one from the other.
     */
    public static class CbProductListPageBean {
        /**
         * Typed Object, so it accepts any value including null. A reader must test its runtime
         * type before casting, since a wrong cast throws ClassCastException.
         */
        private Object inParam;
        /**
         * A primitive int, so it reads 0 on a fresh instance, and an unset count looks the same as
         * a true count of zero.
         */
        private int totalRow;
        /**
         * Null until setList runs, so an empty list and a missing list are different states that a
         * reader has to handle separately.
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

        /**
         * Keeps the caller's list instance. If that list is unmodifiable, later add or remove
         * calls through getList() throw UnsupportedOperationException.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One flat record whose fields mix primitives and Object. An unset int or long reads 0 and
         * an unset String or Object reads null, so the way to test whether a value was given
         * depends on each field's declared type.
         */
        public static class ListBean {
            /**
             * Declared apart from the other fields but handled the same way: a plain String with a
             * getter and setter and no link to any other field.
             */
            private String source;

            /**
             * id, customerId and the other int identifiers default to 0, so 0 cannot be told apart
             * from an identifier that was never set.
             */
            private int id;
            private int customerId;
            private String name;
            private int purpose;
            /**
             * singlePrice is the only long in this record. Values above 2147483647 fit here but
             * wrap if a caller narrows them to int; for example, 3000000000L cast to int becomes
             * -1294967296.
             */
            private long singlePrice;
            private int unitId;
            private int status;
            private int handleStatus;
            /**
             * leastNumber and supplyNumber are plain ints with no range check, so negative values
             * or a supply below the least number are stored as given.
             */
            private int leastNumber;
            private int supplyNumber;
            private String tagCode;
            private int typeId;
            private int rootTypeId;
            private int saleType;
            /**
             * saleEndDate is kept as a String rather than a date type. Ordering or comparing dates
             * needs parsing by the caller, and the class checks no format.
             */
            private String saleEndDate;
            private String contactTelephone;
            private String contactName;
            private String contactAddress;
            private String productDec;
            private int salesNum;
            /**
             * grade1 to grade3 are int while grade4 and grade5 are Object. A missing third level
             * therefore reads 0 but a missing fourth level reads null, and the source and contact
             * grade groups below repeat the same int/Object split.
             */
            private int grade1;
            private int grade2;
            private int grade3;
            private Object grade4;
            private Object grade5;
            private int sourceGrade1;
            private int sourceGrade2;
            private int sourceGrade3;
            private Object sourceGrade4;
            private Object sourceGrade5;
            /**
             * sourceAddress and contactAddress are independent Strings. Setting one never fills or
             * changes the other.
             */
            private String sourceAddress;
            private int contactGrade1;
            private int contactGrade2;
            private int contactGrade3;
            private Object contactGrade4;
            private Object contactGrade5;
            /**
             * creatorTime is a String while modifyId, modifyTime and modifyName are Object. Code
             * that handles both creation and modification data has to treat them as different
             * types.
             */
            private String creatorTime;
            private int creatorId;
            private Object modifyId;
            private Object modifyTime;
            private String creatorName;
            private Object modifyName;
            private String imageUrl;
            private String customerName;
            private String unitName;
            private String typeName;
            private String rootTypeName;
            /**
             * grade1Name and grade2Name are String but grade3Name to grade5Name are Object. Code
             * that builds a label from all five must convert the Object ones, and String.valueOf
             * would turn a null among them into the text "null".
             */
            private String grade1Name;
            private String grade2Name;
            private Object grade3Name;
            private Object grade4Name;
            private Object grade5Name;
            /**
             * Source-grade names follow the same String/Object split as the grade names above, and
             * so do the contact-grade names after them.
             */
            private String sourceGrade1Name;
            private String sourceGrade2Name;
            private Object sourceGrade3Name;
            private Object sourceGrade4Name;
            private Object sourceGrade5Name;
            private String contactGrade1Name;
            private String contactGrade2Name;
            private Object contactGrade3Name;
            private Object contactGrade4Name;
            private Object contactGrade5Name;
            /**
             * collectionStatus and countOrder are Object, so a numeric value arrives boxed and
             * must be unboxed after a type check. Unboxing a null throws NullPointerException.
             */
            private Object collectionStatus;
            private Object countOrder;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPurpose() {
                return purpose;
            }

            public void setPurpose(int purpose) {
                this.purpose = purpose;
            }

            /**
             * Returns the stored long with no scaling or rounding; any unit conversion is left to
             * the caller.
             */
            public long getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(long singlePrice) {
                this.singlePrice = singlePrice;
            }

            public int getUnitId() {
                return unitId;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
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

            public int getLeastNumber() {
                return leastNumber;
            }

            public void setLeastNumber(int leastNumber) {
                this.leastNumber = leastNumber;
            }

            public int getSupplyNumber() {
                return supplyNumber;
            }

            public void setSupplyNumber(int supplyNumber) {
                this.supplyNumber = supplyNumber;
            }

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getRootTypeId() {
                return rootTypeId;
            }

            public void setRootTypeId(int rootTypeId) {
                this.rootTypeId = rootTypeId;
            }

            public int getSaleType() {
                return saleType;
            }

            public void setSaleType(int saleType) {
                this.saleType = saleType;
            }

            public String getSaleEndDate() {
                return saleEndDate;
            }

            public void setSaleEndDate(String saleEndDate) {
                this.saleEndDate = saleEndDate;
            }

            public String getContactTelephone() {
                return contactTelephone;
            }

            public void setContactTelephone(String contactTelephone) {
                this.contactTelephone = contactTelephone;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactAddress() {
                return contactAddress;
            }

            public void setContactAddress(String contactAddress) {
                this.contactAddress = contactAddress;
            }

            public String getProductDec() {
                return productDec;
            }

            public void setProductDec(String productDec) {
                this.productDec = productDec;
            }

            public int getSalesNum() {
                return salesNum;
            }

            public void setSalesNum(int salesNum) {
                this.salesNum = salesNum;
            }

            /**
             * Returns 0 when setGrade1 was never called, with no separate flag for "unset".
             */
            public int getGrade1() {
                return grade1;
            }

            public void setGrade1(int grade1) {
                this.grade1 = grade1;
            }

            public int getGrade2() {
                return grade2;
            }

            public void setGrade2(int grade2) {
                this.grade2 = grade2;
            }

            public int getGrade3() {
                return grade3;
            }

            public void setGrade3(int grade3) {
                this.grade3 = grade3;
            }

            /**
             * Returns null when setGrade4 was never called. A caller that casts the result to a
             * numeric type must check for null and for the runtime type first.
             */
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
             * Same int default of 0 as getGrade1, so a zero here may mean "not set".
             */
            public int getSourceGrade1() {
                return sourceGrade1;
            }

            public void setSourceGrade1(int sourceGrade1) {
                this.sourceGrade1 = sourceGrade1;
            }

            public int getSourceGrade2() {
                return sourceGrade2;
            }

            public void setSourceGrade2(int sourceGrade2) {
                this.sourceGrade2 = sourceGrade2;
            }

            public int getSourceGrade3() {
                return sourceGrade3;
            }

            public void setSourceGrade3(int sourceGrade3) {
                this.sourceGrade3 = sourceGrade3;
            }

            /**
             * Same Object/null behaviour as getGrade4.
             */
            public Object getSourceGrade4() {
                return sourceGrade4;
            }

            public void setSourceGrade4(Object sourceGrade4) {
                this.sourceGrade4 = sourceGrade4;
            }

            public Object getSourceGrade5() {
                return sourceGrade5;
            }

            public void setSourceGrade5(Object sourceGrade5) {
                this.sourceGrade5 = sourceGrade5;
            }

            public String getSourceAddress() {
                return sourceAddress;
            }

            public void setSourceAddress(String sourceAddress) {
                this.sourceAddress = sourceAddress;
            }

            /**
             * Contact grades mirror the grade and source-grade groups: int for levels one to three
             * and Object for four and five.
             */
            public int getContactGrade1() {
                return contactGrade1;
            }

            public void setContactGrade1(int contactGrade1) {
                this.contactGrade1 = contactGrade1;
            }

            public int getContactGrade2() {
                return contactGrade2;
            }

            public void setContactGrade2(int contactGrade2) {
                this.contactGrade2 = contactGrade2;
            }

            public int getContactGrade3() {
                return contactGrade3;
            }

            public void setContactGrade3(int contactGrade3) {
                this.contactGrade3 = contactGrade3;
            }

            public Object getContactGrade4() {
                return contactGrade4;
            }

            public void setContactGrade4(Object contactGrade4) {
                this.contactGrade4 = contactGrade4;
            }

            public Object getContactGrade5() {
                return contactGrade5;
            }

            public void setContactGrade5(Object contactGrade5) {
                this.contactGrade5 = contactGrade5;
            }

            public String getCreatorTime() {
                return creatorTime;
            }

            public void setCreatorTime(String creatorTime) {
                this.creatorTime = creatorTime;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public Object getModifyId() {
                return modifyId;
            }

            public void setModifyId(Object modifyId) {
                this.modifyId = modifyId;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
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

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getRootTypeName() {
                return rootTypeName;
            }

            public void setRootTypeName(String rootTypeName) {
                this.rootTypeName = rootTypeName;
            }

            public String getGrade1Name() {
                return grade1Name;
            }

            public void setGrade1Name(String grade1Name) {
                this.grade1Name = grade1Name;
            }

            public String getGrade2Name() {
                return grade2Name;
            }

            public void setGrade2Name(String grade2Name) {
                this.grade2Name = grade2Name;
            }

            /**
             * Declared as Object even though grade1Name and grade2Name are String, so the result
             * needs a cast or toString before text use.
             */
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

            public String getSourceGrade1Name() {
                return sourceGrade1Name;
            }

            public void setSourceGrade1Name(String sourceGrade1Name) {
                this.sourceGrade1Name = sourceGrade1Name;
            }

            public String getSourceGrade2Name() {
                return sourceGrade2Name;
            }

            public void setSourceGrade2Name(String sourceGrade2Name) {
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

            public String getContactGrade1Name() {
                return contactGrade1Name;
            }

            public void setContactGrade1Name(String contactGrade1Name) {
                this.contactGrade1Name = contactGrade1Name;
            }

            public String getContactGrade2Name() {
                return contactGrade2Name;
            }

            public void setContactGrade2Name(String contactGrade2Name) {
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

            /**
             * Returns whatever object was stored, unchanged; no default value is supplied when it
             * is null.
             */
            public Object getCollectionStatus() {
                return collectionStatus;
            }

            public void setCollectionStatus(Object collectionStatus) {
                this.collectionStatus = collectionStatus;
            }

            public Object getCountOrder() {
                return countOrder;
            }

            public void setCountOrder(Object countOrder) {
                this.countOrder = countOrder;
            }


        }
    }

    /**
     * A name/id pair whose id is Object, so equality with a number depends on the boxed type.
     * Integer.valueOf(3).equals(Long.valueOf(3)) is false, and comparing it with an int value
     * needs a type check and conversion first.
     */
    public static class SourceGradeSetBean {

        private String name;
        private Object id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns exactly what setId stored, including null, with no conversion to a numeric type.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }
    }

    /**
     * Same shape as SourceGradeSetBean but a distinct class that shares no code with it, so a
     * change to one does not reach the other.
     */
    public static class GradeSetBean {

        private String name;
        private Object id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }
    }
}
