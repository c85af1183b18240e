/*
 * Holds a paged list of records. The outer object wraps one page object, which carries an int row
 * total, an untyped extra value and a list of ListBean records; each record is a flat set of
 * numeric, text and untyped fields. Setters put data in and getters take it out; no method reads
 * another field, checks a value or converts a type, so whatever a caller or a reflective mapper
 * stores comes back unchanged. A new instance holds zero in every int and null in every reference,
 * so an unfilled object reads as zero rows and a null list.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Only the no-argument constructor Java supplies exists, so tools that create an object and then
 * call setters or fill fields can build it. No equals or hashCode is defined, so two instances
 * holding the same data are still unequal, and a HashSet keeps both.
 */
public class HallListBean {

    /**
     * The field name starts with an uppercase letter. A mapper that matches by field name uses
     * CbProductServicesVoListPage as written. JavaBeans introspection lowercases the first letter
     * of the accessor suffix when the second letter is lowercase, giving
     * cbProductServicesVoListPage. The two styles therefore expect different keys, and renaming
     * the field or the accessor changes which one matches.
     */
    private CbProductServicesVoListPageBean CbProductServicesVoListPage;

    /**
     * Returns the stored reference, or null until the setter has run, so callers must check for
     * null before reaching getList or getTotalRow through it.
     */
    public CbProductServicesVoListPageBean getCbProductServicesVoListPage() {
        return CbProductServicesVoListPage;
    }

    /**
     * Stores the reference as given, with no copy and no check, so later changes to that page
     * object show through the getter; passing null clears it.
     */
    public void setCbProductServicesVoListPage(CbProductServicesVoListPageBean CbProductServicesVoListPage) {
        this.CbProductServicesVoListPage = CbProductServicesVoListPage;
    }

    /**
     * Declared static, so new HallListBean.CbProductServicesVoListPageBean() works with no
     * enclosing HallListBean, which construction through a no-argument constructor needs. A
     * non-static inner class would require an outer instance.
     */
    public static class CbProductServicesVoListPageBean {

        /**
         * Nothing ties totalRow to list: it is not computed from list.size(), and no code keeps
         * the two equal. A page can report totalRow 25 while list holds 10 entries, or totalRow 0
         * with a non-null list. As a primitive it defaults to 0, so a missing value and a real
         * zero read the same.
         */
        private int totalRow;
        /**
         * Typed Object, so any value can be stored. A reader must test it with instanceof before
         * casting, because a wrong cast throws ClassCastException where the cast is written, not
         * here.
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
         * Returns the list held in the field itself, not a copy, so adding or removing entries
         * through the result changes this page. It is null until setList runs, and iterating it
         * then throws NullPointerException.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object. An empty list and null are stored as given and stay
         * different: an empty list gives zero loop passes, while null fails on first use.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static for the same reason as its enclosing class. Its fields are of three kinds: int
         * fields default to 0 and cannot hold an absent value, String fields default to null, and
         * Object fields accept any type and need an instanceof check before a cast.
         */
        public static class ListBean {

            /**
             * id, productId and customerId are int, so an unset one reads as 0, and a caller
             * cannot tell that apart from a stored 0.
             */
            private int id;
            private int productId;
            private String tagCode;
            private int customerId;
            private String name;
            private int status;
            private int serviceStatus;
            private int typeId;
            private int rootTypeId;
            private int saleType;
            /**
             * saleEndDate is Object rather than a date type, so no parsing or range check happens
             * here; a String, a Number or null comes back exactly as stored.
             */
            private Object saleEndDate;
            private String contactTelephone;
            private String contactName;
            private Object contactAddress;
            private String description;
            private String otherAttr;
            private int sourceType;
            private int purpose;
            /**
             * The numbered fields split by type. grade1 to grade3 are int and read 0 when unset,
             * while grade4 and grade5 are Object and read null, so code that walks all five must
             * handle both kinds.
             */
            private int grade1;
            private int grade2;
            private int grade3;
            private Object grade4;
            private Object grade5;
            /**
             * Same split as the grade fields: contactGrade1 to contactGrade3 are int, and
             * contactGrade4 and contactGrade5 are Object.
             */
            private int contactGrade1;
            private int contactGrade2;
            private int contactGrade3;
            private Object contactGrade4;
            private Object contactGrade5;
            /**
             * creatorTime and upperTime are plain Strings, and nothing parses them, so sorting by
             * them compares characters, not points in time, unless the caller parses them first.
             */
            private String creatorTime;
            private String upperTime;
            private Object approvalComments;
            private Object approvalId;
            private Object approvalTime;
            private Object creatorName;
            private Object modifyName;
            private String customerName;
            private Object typeName;
            private Object rootTypeName;
            /**
             * All five contactGrade name fields are Object, unlike grade1Name to grade3Name below,
             * which are String.
             */
            private Object contactGrade1Name;
            private Object contactGrade2Name;
            private Object contactGrade3Name;
            private Object contactGrade4Name;
            private Object contactGrade5Name;
            /**
             * grade1Name to grade3Name are String, while grade4Name and grade5Name are Object, the
             * same split as grade1 to grade5.
             */
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            private Object grade4Name;
            private Object grade5Name;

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

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getServiceStatus() {
                return serviceStatus;
            }

            public void setServiceStatus(int serviceStatus) {
                this.serviceStatus = serviceStatus;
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

            public Object getSaleEndDate() {
                return saleEndDate;
            }

            public void setSaleEndDate(Object saleEndDate) {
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

            public Object getContactAddress() {
                return contactAddress;
            }

            public void setContactAddress(Object contactAddress) {
                this.contactAddress = contactAddress;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getOtherAttr() {
                return otherAttr;
            }

            public void setOtherAttr(String otherAttr) {
                this.otherAttr = otherAttr;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public int getPurpose() {
                return purpose;
            }

            public void setPurpose(int purpose) {
                this.purpose = purpose;
            }

            /**
             * Returns 0 both when grade1 was never set and when 0 was stored.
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
             * Returns null when nothing was stored; cast the result only after an instanceof
             * check.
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

            public String getUpperTime() {
                return upperTime;
            }

            public void setUpperTime(String upperTime) {
                this.upperTime = upperTime;
            }

            public Object getApprovalComments() {
                return approvalComments;
            }

            public void setApprovalComments(Object approvalComments) {
                this.approvalComments = approvalComments;
            }

            public Object getApprovalId() {
                return approvalId;
            }

            public void setApprovalId(Object approvalId) {
                this.approvalId = approvalId;
            }

            public Object getApprovalTime() {
                return approvalTime;
            }

            public void setApprovalTime(Object approvalTime) {
                this.approvalTime = approvalTime;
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

            /**
             * Like every setter in this class, this one assigns without checking, so null or any
             * object type is accepted.
             */
            public void setGrade5Name(Object grade5Name) {
                this.grade5Name = grade5Name;
            }
        }
    }
}
