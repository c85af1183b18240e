/*
 * Holds the full detail of one product or service entry as plain data. The outer class wraps a
 * single nested record, which keeps identifiers, status codes, contact details, two sets of five
 * grade levels with matching name fields, and timestamps. Nothing is computed or validated, and
 * each getter returns exactly what its setter last stored. Numeric codes are ints that read 0 when
 * unset. Many optional fields are typed Object or String and read null when unset, so readers need
 * null checks, and Object fields also need a type check before use.
 */
package com.syderen.xam.bean;

/**
 * Its only state is one nested record reference, which stays null until setCbProductServicesVo is
 * called. Code reaching fields through getCbProductServicesVo() must check it first.
 */
public class HallDetailBean {

    private CbProductServicesVoBean CbProductServicesVo;

    public CbProductServicesVoBean getCbProductServicesVo() {
        return CbProductServicesVo;
    }

    public void setCbProductServicesVo(CbProductServicesVoBean CbProductServicesVo) {
        this.CbProductServicesVo = CbProductServicesVo;
    }

    /**
     * Static nested, so it can be created and filled on its own and then handed to the outer
     * setter.
     */
    public static class CbProductServicesVoBean {

        /**
         * id and productId are separate ints. Nothing here links them, and both read 0 if unset.
         */
        private int id;
        private int productId;
        private String tagCode;

        /**
         * Field and accessor order has no effect on behaviour, so these accessors placed among the
         * declarations work the same as those further down. An unset tagCode reads null.
         */
        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        private int customerId;
        private String name;
        /**
         * status and serviceStatus are two independent int codes. No code here maps them to
         * meanings or checks one against the other, so any int is accepted.
         */
        private int status;
        private int serviceStatus;
        /**
         * typeId and rootTypeId pair with typeName and rootTypeName further down. Each id and its
         * name are set separately, and nothing keeps them consistent.
         */
        private int typeId;
        private int rootTypeId;
        private int saleType;
        /**
         * Typed as Object, so the sale end date can arrive as any type. Readers must check the
         * runtime type before casting, and an unset value reads null.
         */
        private Object saleEndDate;
        /**
         * The contact telephone and name are Strings, while contactAddress is an Object, so the
         * three need different handling when shown together.
         */
        private String contactTelephone;
        private String contactName;
        private Object contactAddress;
        private String description;
        /**
         * An opaque String stored as given; nothing here parses or splits it.
         */
        private String otherAttr;
        private int sourceType;
        private int purpose;
        /**
         * grade1 to grade3 are ints that read 0 when unset, while grade4 and grade5 are Object and
         * read null. Code looping over all five levels must handle both kinds. For example, a
         * record filled only to level 2 reads grade3 as 0 but grade4 as null.
         */
        private int grade1;
        private int grade2;
        private int grade3;
        private Object grade4;
        private Object grade5;
        /**
         * The contactGrade1 to contactGrade5 set follows the same int-then-Object split as grade1
         * to grade5. It is stored separately, so the two sets may hold different values.
         */
        private int contactGrade1;
        private int contactGrade2;
        private int contactGrade3;
        private Object contactGrade4;
        private Object contactGrade5;
        /**
         * creatorTime and upperTime are Strings kept in whatever format was set, so comparing them
         * as times requires parsing first.
         */
        private String creatorTime;
        private String upperTime;
        /**
         * The three approval fields are Object-typed and read null until set. Each needs a type
         * check before use.
         */
        private Object approvalComments;
        private Object approvalId;
        private Object approvalTime;
        private Object creatorName;
        private Object modifyName;
        private String customerName;
        private String typeName;
        private String rootTypeName;
        /**
         * The name fields pair with the grade levels by number, but their types differ from the
         * levels. contactGrade1Name and grade1Name are Object while the level-1 values are int,
         * and levels 2 and 3 have String names. Nothing here keeps a name in step with its level
         * value.
         */
        private Object contactGrade1Name;
        private String contactGrade2Name;
        private String contactGrade3Name;
        private Object contactGrade4Name;
        private Object contactGrade5Name;
        private Object grade1Name;
        private String grade2Name;
        private String grade3Name;
        private Object grade4Name;
        private Object grade5Name;
        /**
         * An int separate from customerId and customerName; it reads 0 if unset. Its accessors sit
         * first in the method list, which does not affect behaviour.
         */
        private int customerType;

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
         * Returns 0 both when level 1 was never set and when it was set to 0; the two cases cannot
         * be told apart here.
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
         * Returns null when unset. Unlike getGrade3, no default number is supplied, so callers
         * must null-check before unboxing or casting.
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

        /**
         * Typed as Object, unlike the String-typed level-2 and level-3 names. Displaying it as
         * text needs a type check or String.valueOf, and String.valueOf turns null into "null".
         */
        public Object getContactGrade1Name() {
            return contactGrade1Name;
        }

        public void setContactGrade1Name(Object contactGrade1Name) {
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

        public Object getGrade1Name() {
            return grade1Name;
        }

        public void setGrade1Name(Object grade1Name) {
            this.grade1Name = grade1Name;
        }

        /**
         * Returns the stored String as is, or null when unset. Nothing checks that it matches
         * getGrade2().
         */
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

        /**
         * Like the other level-4 and level-5 names, it is Object and reads null when unset.
         */
        public Object getGrade5Name() {
            return grade5Name;
        }

        public void setGrade5Name(Object grade5Name) {
            this.grade5Name = grade5Name;
        }
    }
}
