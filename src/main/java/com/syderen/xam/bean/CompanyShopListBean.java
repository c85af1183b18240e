/*
 * Holds a paged list of item records as plain data: an outer wrapper carries one page object, and
 * that page carries a row total, an untyped inParam value and a list of ListBean rows. None of the
 * three classes has logic. Every accessor only reads or writes its own field, so whatever code
 * fills the objects decides every value. Callers go through getCbCustomerMemberListPage, then
 * getList, then each ListBean, and must treat each step as possibly null, since nothing here
 * creates the nested objects.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * A new instance holds null for its single property until setCbCustomerMemberListPage is called,
 * so chaining into the page without a null check fails with NullPointerException.
 */
public class CompanyShopListBean {

    /**
     * The field name starts with a capital letter, while JavaBeans naming derives the property
     * name cbCustomerMemberListPage from the accessors. Binding by field name therefore looks for
     * a different key than binding through the accessors, and renaming either side changes which
     * input key fills it.
     */
    private CbCustomerMemberListPageBean CbCustomerMemberListPage;

    /**
     * Returns the stored reference itself, so changes made to the returned page are seen by every
     * later caller of this getter.
     */
    public CbCustomerMemberListPageBean getCbCustomerMemberListPage() {
        return CbCustomerMemberListPage;
    }

    /**
     * Stores the given reference without copying or validating it; passing null clears the page.
     */
    public void setCbCustomerMemberListPage(CbCustomerMemberListPageBean CbCustomerMemberListPage) {
        this.CbCustomerMemberListPage = CbCustomerMemberListPage;
    }

    /**
     * Static nested class, so an instance can exist on its own and be built with new
     * CompanyShopListBean.CbCustomerMemberListPageBean() without any outer wrapper.
     */
    public static class CbCustomerMemberListPageBean {

        /**
         * A primitive int, so an unset total reads 0. Nothing here ties it to list.size(); for
         * example, totalRow can be 40 while list holds 10 entries, because the two are set
         * separately.
         */
        private int totalRow;
        /**
         * Declared as Object, so it holds a value of any runtime type. Callers must test it with
         * instanceof before casting, or risk ClassCastException.
         */
        private Object inParam;
        /**
         * Null until set, which is distinct from an empty list; code that iterates it should guard
         * against both cases.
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

        /**
         * Returns the live list reference, so adding or removing entries through it changes this
         * page's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list show up
         * here too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A flat record of ids, a price, counts, contact text, three families of numbered grades
         * with matching name fields, and audit fields. Its types are mixed: int values read 0 when
         * unset, String values read null, and many values are plain Object. A caller must know
         * which kind each getter returns before comparing or casting.
         */
        public static class ListBean {

            /**
             * Primitive ints such as id and customerId cannot hold null, so a missing value and a
             * real 0 look the same, and this class gives no way to tell them apart.
             */
            private int id;
            private int customerId;
            private String name;
            private int purpose;
            /**
             * Kept as a whole int with no scale or unit recorded here; any conversion to a display
             * amount happens outside this class.
             */
            private int singlePrice;
            private int unitId;
            private int status;
            private int handleStatus;
            private int leastNumber;
            private int supplyNumber;
            private String tagCode;
            private int typeId;
            private int rootTypeId;
            private int saleType;
            /**
             * Dates and times are kept as raw String text with no parsing, so format checks and
             * comparisons are left to the caller. A plain string comparison orders them correctly
             * only if every value shares one fixed-width format.
             */
            private String saleEndDate;
            private String contactTelephone;
            private String contactName;
            private String contactAddress;
            private String productDec;
            private int salesNum;
            /**
             * The numbered grade fields follow a split pattern: grade1 to grade3 are int and read
             * 0 when unset, while grade4 and grade5 are Object and read null. The sourceGrade and
             * contactGrade families below repeat this split, so a loop over levels 1 to 5 must
             * handle both types.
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
            private String sourceAddress;
            private int contactGrade1;
            private int contactGrade2;
            private int contactGrade3;
            private Object contactGrade4;
            private Object contactGrade5;
            /**
             * In the audit fields, creatorTime is String and creatorId is int, while modifyId and
             * modifyTime are Object. A record never modified reads null for those two, but reads 0
             * for creatorId if that was never set.
             */
            private String creatorTime;
            private int creatorId;
            private Object modifyId;
            private Object modifyTime;
            private Object creatorName;
            private Object modifyName;
            /**
             * imageUrl and the display-name fields after it are Object rather than String. Calling
             * toString on one throws NullPointerException when it is null; String.valueOf, which
             * yields "null", or a null check avoids that.
             */
            private Object imageUrl;
            private Object customerName;
            private Object unitName;
            private Object typeName;
            private Object rootTypeName;
            /**
             * The name fields use their own types, independent of the numeric grade types:
             * grade1Name to grade3Name are String and grade4Name and grade5Name are Object. In the
             * source family only sourceGrade1Name is String, and every contactGrade name is
             * Object.
             */
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            private Object grade4Name;
            private Object grade5Name;
            private String sourceGrade1Name;
            private Object sourceGrade2Name;
            private Object sourceGrade3Name;
            private Object sourceGrade4Name;
            private Object sourceGrade5Name;
            private Object contactGrade1Name;
            private Object contactGrade2Name;
            private Object contactGrade3Name;
            private Object contactGrade4Name;
            private Object contactGrade5Name;
            /**
             * collectionStatus is Object and reads null when unset, whereas countOrder below is
             * int and reads 0.
             */
            private Object collectionStatus;
            private int countOrder;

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

            public int getSinglePrice() {
                return singlePrice;
            }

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
             * Returns Object, unlike getGrade1 to getGrade3, which return int. A caller wanting a
             * number must check the runtime type, for example with instanceof Number, and then
             * call intValue.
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

            public Object getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(Object imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getCustomerName() {
                return customerName;
            }

            public void setCustomerName(Object customerName) {
                this.customerName = customerName;
            }

            public Object getUnitName() {
                return unitName;
            }

            public void setUnitName(Object unitName) {
                this.unitName = unitName;
            }

            public Object getTypeName() {
                return typeName;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public Object getRootTypeName() {
                return rootTypeName;
            }

            public void setRootTypeName(Object rootTypeName) {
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

            /**
             * Returns whatever object was stored, or null. A status check must test the runtime
             * type before comparing, because equals between an Integer 1 and a Double 1.0 returns
             * false.
             */
            public Object getCollectionStatus() {
                return collectionStatus;
            }

            public void setCollectionStatus(Object collectionStatus) {
                this.collectionStatus = collectionStatus;
            }

            /**
             * Returns 0 both for a record explicitly set to zero and for one never set.
             */
            public int getCountOrder() {
                return countOrder;
            }

            public void setCountOrder(int countOrder) {
                this.countOrder = countOrder;
            }
        }
    }
}
