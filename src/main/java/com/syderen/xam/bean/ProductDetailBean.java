/*
 * Holds one product record as plain mutable state. The outer object wraps a single nested
 * CbProductVoBean, and every value sits in a private field reached only through a matching getter
 * and setter pair. No method computes, validates or converts anything. Each getter hands back
 * exactly what the last setter stored, or the Java default if no setter ran: 0 for the int fields
 * and null for the String and Object ones. Instances share no state and no call order is required,
 * but callers reach product data by calling getCbProductVo() and then a getter on its result, so a
 * null wrapper value must be handled first.
 */
package com.syderen.xam.bean;

/**
 * Outer wrapper with exactly one field and no behaviour of its own, so a freshly created instance
 * returns null from getCbProductVo until setCbProductVo is called.
 */
public class ProductDetailBean {

    /**
     * Keeps its capitalised name as written; because it is private, callers only ever see it
     * through getCbProductVo and setCbProductVo, whose names are what outside code depends on.
     */
    private CbProductVoBean CbProductVo;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the returned
     * object are seen by everyone holding this wrapper.
     */
    public CbProductVoBean getCbProductVo() {
        return CbProductVo;
    }

    /**
     * Stores the given reference as is, null included, with no copy, so the caller and this
     * wrapper share one CbProductVoBean afterwards.
     */
    public void setCbProductVo(CbProductVoBean CbProductVo) {
        this.CbProductVo = CbProductVo;
    }

    /**
     * Static nested class, so it can be created with new ProductDetailBean.CbProductVoBean()
     * without an outer instance; all of its state is the flat set of fields below, each exposed by
     * one getter and one setter.
     */
    public static class CbProductVoBean {

        /**
         * The int fields default to 0, so an id that was never set and a real id of 0 read the
         * same; for example, getId() on a new instance returns 0.
         */
        private int id;
        private int customerId;
        private String companyContactTelephone;
        private String shopName;
        private String name;
        private int purpose;
        /**
         * Holds a whole number only, and the setter stores whatever int it receives, negatives
         * included, with no scaling or rounding applied anywhere in this class.
         */
        private int singlePrice;
        private int unitId;
        private String unitName;
        private int status;
        private int handleStatus;
        private int leastNumber;
        private int supplyNumber;
        private String tagCode;
        private int rootTypeId;
        private String rootTypeName;
        private int typeId;
        private String typeName;
        private int saleType;
        private int customerType;
        /**
         * Kept as text, not a date type; nothing here parses or checks its format, so any date
         * comparison needs the caller to parse it first.
         */
        private String saleEndDate;
        private String productDec;
        private String sourceGrade1Name;
        private String sourceGrade2Name;
        private int sourceGrade3;
        private String sourceGrade3Name;
        private String sourceAddress;
        /**
         * Fields typed Object accept any value and their getters return it as Object, so a caller
         * must test for null and check the runtime type before casting; modifyId, modifyTime,
         * creatorName and modifyName all follow this pattern.
         */
        private Object modifyId;
        private Object modifyTime;
        private String customerName;
        private Object creatorName;
        private Object modifyName;
        private String imageUrl;
        private int salesNum;
        private String contactAddress;
        private String contactTelephone;
        private String contactName;
        /**
         * The sourceGrade chain uses int for levels 1 to 3 and Object for levels 4 and 5, and its
         * names are String for 1 to 3 and Object for 4 and 5; the contactGrade and grade chains
         * below repeat the same split.
         */
        private int sourceGrade1;
        private int sourceGrade2;
        private Object sourceGrade4;
        private Object sourceGrade5;
        private Object sourceGrade4Name;
        private Object sourceGrade5Name;

        /**
         * An unset level 1 to 3 reads as 0, while an unset level 4 or 5 reads as null, so a
         * presence check has to differ by level: compare against 0 for the first three and against
         * null for the last two.
         */
        private int contactGrade1;
        private int contactGrade2;
        private int contactGrade3;
        private Object contactGrade4;
        private Object contactGrade5;
        private String contactGrade1Name;
        private String contactGrade2Name;
        private String contactGrade3Name;
        private Object contactGrade4Name;
        private Object contactGrade5Name;
        private String creatorTime;
        private int creatorId;

        /**
         * Same int-then-Object layout as the source and contact chains; none of the three chains
         * is linked to the others by any code here, so setting grade1 leaves sourceGrade1 and
         * contactGrade1 untouched.
         */
        private int grade1;
        private int grade2;
        private int grade3;
        private Object grade4;
        private Object grade5;
        private String grade1Name;
        private String grade2Name;
        private String grade3Name;
        private Object grade4Name;
        private Object grade5Name;

        /**
         * collectionStatus defaults to 0 like the other ints, while countOrder is Object and so
         * may hold a number, text or null, depending only on what was last set.
         */
        private int collectionStatus;
        private Object countOrder;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCompanyContactTelephone() {
            return companyContactTelephone;
        }

        public void setCompanyContactTelephone(String companyContactTelephone) {
            this.companyContactTelephone = companyContactTelephone;
        }

        public int getCustomerType() {
            return customerType;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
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
         * Returns the raw int with no formatting or division, so a stored 1250 comes back as 1250.
         */
        public int getSinglePrice() {
            return singlePrice;
        }

        /**
         * Accepts any int, including 0 and negative values; no range is enforced here.
         */
        public void setSinglePrice(int singlePrice) {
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

        /**
         * Returns the stored text unchanged, or null if never set; no date parsing happens here.
         */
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
         * Returns Object, so a caller that needs a number must check the type before casting,
         * since no conversion happens here; grade1 to grade3 return int instead.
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

        public Object getSourceGrade4() {
            return sourceGrade4;
        }

        public void setSourceGrade4(Object sourceGrade4) {
            this.sourceGrade4 = sourceGrade4;
        }

        /**
         * The accessors for sourceGrade5Name come before those for sourceGrade5, which does not
         * follow the field order; that order has no effect on behaviour.
         */
        public Object getSourceGrade5Name() {
            return sourceGrade5Name;
        }

        public void setSourceGrade5Name(Object sourceGrade5Name) {
            this.sourceGrade5Name = sourceGrade5Name;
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

        /**
         * The creation time is held as a String, while modifyTime is Object; code that reads both
         * must handle the two types separately.
         */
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

        /**
         * Returns Object, while creatorId is an int; an unset modifyId reads as null and an unset
         * creatorId reads as 0.
         */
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

        /**
         * Returns the stored text unchanged; nothing here checks that it is well formed or
         * non-empty.
         */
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

        public String getGrade3Name() {
            return grade3Name;
        }

        public void setGrade3Name(String grade3Name) {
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

        public String getSourceGrade3Name() {
            return sourceGrade3Name;
        }

        public void setSourceGrade3Name(String sourceGrade3Name) {
            this.sourceGrade3Name = sourceGrade3Name;
        }

        public Object getSourceGrade4Name() {
            return sourceGrade4Name;
        }

        public void setSourceGrade4Name(Object sourceGrade4Name) {
            this.sourceGrade4Name = sourceGrade4Name;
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

        public String getContactGrade3Name() {
            return contactGrade3Name;
        }

        public void setContactGrade3Name(String contactGrade3Name) {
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
         * Plain int, 0 until set; the class defines no named meanings for its values.
         */
        public int getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(int collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        /**
         * Returns whatever object was last stored, with no conversion, so its runtime type can
         * vary from one instance to another.
         */
        public Object getCountOrder() {
            return countOrder;
        }

        /**
         * Stores any value, null included, replacing the previous one without checks.
         */
        public void setCountOrder(Object countOrder) {
            this.countOrder = countOrder;
        }
    }
}
