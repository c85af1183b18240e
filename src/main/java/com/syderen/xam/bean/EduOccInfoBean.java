/*
 * Holds a customer record and two lists of id, name and status entries as plain mutable fields,
 * with one getter and one setter per field and no other logic. The outer object owns three
 * references: the customer object, the education entries and the occupation entries. The customer
 * object nests a list of qualification entries and a list of resource groups, and each group nests
 * its own list of resource entries. Every setter stores the reference it is given and every getter
 * hands that same reference back, with no copying, validation or synchronization. No call order is
 * required, but anything read before it is set comes back null, or 0 for int fields.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Top-level container; its three fields start as null, so callers must set or null-check each one
 * before walking into the nested data.
 */
public class EduOccInfoBean {

    /**
     * Single customer record; stays null until setCbCustomerVo is called.
     */
    private CbCustomerVoBean cbCustomerVo;
    /**
     * Entries with the same shape as the occupation list but a separate type; no code here ties
     * them to CbCustomerVoBean.educationId.
     */
    private List<EducationListBean> educationList;
    /**
     * Occupation entries, kept apart from the education list even though both element types have
     * identical fields.
     */
    private List<OccupationListBean> occupationList;

    /**
     * Returns the stored customer object itself, so changes made through the returned reference
     * are seen by every other holder of this container.
     */
    public CbCustomerVoBean getCbCustomerVo() {
        return cbCustomerVo;
    }

    /**
     * Stores the argument as given; passing null clears the customer and later getters return
     * null.
     */
    public void setCbCustomerVo(CbCustomerVoBean cbCustomerVo) {
        this.cbCustomerVo = cbCustomerVo;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through the result changes
     * this container's contents.
     */
    public List<EducationListBean> getEducationList() {
        return educationList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here, and null is accepted.
     */
    public void setEducationList(List<EducationListBean> educationList) {
        this.educationList = educationList;
    }

    /**
     * Same aliasing as the education getter: the returned list is the stored one.
     */
    public List<OccupationListBean> getOccupationList() {
        return occupationList;
    }

    /**
     * No defensive copy is made, so the container and the caller share one list after this call.
     */
    public void setOccupationList(List<OccupationListBean> occupationList) {
        this.occupationList = occupationList;
    }

    /**
     * Wide customer record mixing typed fields with fields declared as Object; the Object ones
     * hold whatever value was assigned, and reading them needs an instanceof check or a cast by
     * the caller.
     */
    public static class CbCustomerVoBean {

        /**
         * Primitive int, so an unset id reads 0 and cannot be told apart from an id that was set
         * to 0.
         */
        private int id;
        /**
         * Declared as Object rather than String, so any value type can be stored here and
         * getTelephone gives no type guarantee.
         */
        private Object telephone;
        private Object password;
        /**
         * Separate from customerName further down; the two are independent fields and neither
         * setter touches the other.
         */
        private String name;
        /**
         * Plain int with no range check; any value, including negatives, is stored as given, and
         * the default is 0.
         */
        private int customerType;
        private Object legalPerson;
        private String legalPersonIdcard;
        /**
         * Typed Object while the neighbouring idcard field is a String, so a date value here is
         * not parsed or checked.
         */
        private Object legalPersonIdcardEndDate;
        private String contactPerson;
        private String contactTelephone;
        /**
         * The three image fields are plain Strings; nothing here checks their format or whether
         * they are empty.
         */
        private String idcardFrontImage;
        private String idcardBackImage;
        private String idcardHandImage;
        /**
         * From here on, many fields are Object-typed; each one reads null until set and carries no
         * parsing of its value.
         */
        private Object typeCode;
        private Object majorBusinessIds;
        private Object asset;
        private Object businessLicenseNo;
        private Object organizationCode;
        private Object buildDate;
        private String companyEmail;
        private Object companyFax;
        private Object companyLandline;
        private Object logoImage;
        private String majorService;
        /**
         * Holds only the numeric id; educationName below is a separate field, and setting one does
         * not update the other.
         */
        private int educationId;
        /**
         * Like educationId, kept independently of occupationName and of the entries in the outer
         * occupationList.
         */
        private int occupationId;
        private String goodDes;
        private String unitName;
        /**
         * The first three grade fields are int and default to 0, while grade4 and grade5 are
         * Object and default to null, so unset values read differently.
         */
        private int grade1;
        private int grade2;
        private int grade3;
        /**
         * Object-typed unlike grade1 to grade3; a caller comparing grades must handle null and
         * cast here.
         */
        private Object grade4;
        private Object grade5;
        /**
         * Free-form String, stored without any trimming or length limit.
         */
        private String positionDes;
        /**
         * Two separate int status values; each defaults to 0 and neither setter changes the other.
         */
        private int status;
        private int serviceStatus;
        private Object description;
        private Object transactionFees;
        private Object annualFeesFlag;
        private Object parentId;
        private String approvalComments;
        /**
         * approvalId is an int while the matching tollApprovalId is Object, so the two approval
         * ids need different null handling.
         */
        private int approvalId;
        /**
         * Time values in this class are Strings or Objects, not date types; they are stored
         * exactly as set, and comparing them as dates needs parsing by the caller.
         */
        private String approvalTime;
        private int praiseNum;
        private int answerNum;
        /**
         * creatorTime is a String but creatorId beside it is Object, whereas modifyId is an int.
         */
        private String creatorTime;
        private Object creatorId;
        private String modifyTime;
        private int modifyId;
        /**
         * The toll fields are all Object-typed and start null; no relation among them is enforced
         * here.
         */
        private Object tollApprovalId;
        private Object tollApprovalTime;
        private Object tollLimit;
        private Object tollValue;
        private Object tollEndTime;
        private Object businessExpireDate;
        private Object creditScope;
        private Object adImage;
        /**
         * String field that is stored and returned unchanged, with no masking or checks.
         */
        private String payAccount;
        /**
         * Int flag defaulting to 0; the paired openTime and waitOpenTime strings are not updated
         * when it changes.
         */
        private int openAccount;
        private String openTime;
        private String waitOpenTime;
        /**
         * Object-typed count, so it starts as null rather than 0 and must be cast before any
         * arithmetic.
         */
        private Object errorCount;
        private Object freezeTime;
        private Object creatorName;
        private Object modifyName;
        private Object majorBusiness;
        /**
         * The three name strings below mirror ids held elsewhere in this class but are set
         * separately; keeping them consistent is up to the caller.
         */
        private String occupationName;
        private String educationName;
        /**
         * gradeNName strings exist only for grade1 to grade3; grade4 and grade5 have no matching
         * name field.
         */
        private String grade1Name;
        private String grade2Name;
        private String grade3Name;
        /**
         * Second Object-typed expire date, independent of businessExpireDate; setting one leaves
         * the other unchanged.
         */
        private Object businessExpireDate2;
        /**
         * The isCollection and isHavePassword fields are ints defaulting to 0, while
         * isHaveBankCard is Object defaulting to null.
         */
        private int isCollection;
        private int isHavePassword;
        private Object isHaveBankCard;
        /**
         * customerId is separate from id above; both are ints and both read 0 when unset.
         */
        private int customerId;
        private String customerName;
        /**
         * Int, not boolean, so any integer is accepted; code reading it must decide which values
         * count as set.
         */
        private int isPrimary;
        /**
         * The five fields starting here are Object-typed and read null until assigned.
         */
        private Object yyzz;
        private Object swdjz;
        private Object spaqxkz;
        private Object jyxkz;
        private Object qt;
        /**
         * zja and zjb are Strings, unlike the Object fields just above them.
         */
        private String zja;
        private String zjb;
        /**
         * Nested qualification entries held by reference; null until set, and the getter returns
         * the live list.
         */
        private List<QualificationsVo2ListBean> qualificationsVo2List;
        /**
         * Resource groups, each with its own resourceList, forming a second nested level below
         * this customer.
         */
        private List<UserResourcesBean> userResources;

        /**
         * Reads a field that is declared after these accessors; Java allows this because field
         * order does not affect access within a class.
         */
        public String getHeadImage() {
            return headImage;
        }

        /**
         * Replaces the stored string; null is accepted.
         */
        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        /**
         * Declared after its getter and setter but behaves like every other String field,
         * defaulting to null.
         */
        private String headImage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Result is Object, so a caller expecting a String must cast, and a cast to the wrong type
         * throws ClassCastException.
         */
        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns whatever object was stored, unchanged and uncast.
         */
        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        /**
         * Returns name only; customerName is read through getCustomerName.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw int; it reads 0 if the setter was never called.
         */
        public int getCustomerType() {
            return customerType;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public Object getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(Object legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getLegalPersonIdcard() {
            return legalPersonIdcard;
        }

        public void setLegalPersonIdcard(String legalPersonIdcard) {
            this.legalPersonIdcard = legalPersonIdcard;
        }

        public Object getLegalPersonIdcardEndDate() {
            return legalPersonIdcardEndDate;
        }

        public void setLegalPersonIdcardEndDate(Object legalPersonIdcardEndDate) {
            this.legalPersonIdcardEndDate = legalPersonIdcardEndDate;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public String getIdcardFrontImage() {
            return idcardFrontImage;
        }

        public void setIdcardFrontImage(String idcardFrontImage) {
            this.idcardFrontImage = idcardFrontImage;
        }

        public String getIdcardBackImage() {
            return idcardBackImage;
        }

        public void setIdcardBackImage(String idcardBackImage) {
            this.idcardBackImage = idcardBackImage;
        }

        public String getIdcardHandImage() {
            return idcardHandImage;
        }

        public void setIdcardHandImage(String idcardHandImage) {
            this.idcardHandImage = idcardHandImage;
        }

        public Object getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(Object typeCode) {
            this.typeCode = typeCode;
        }

        public Object getMajorBusinessIds() {
            return majorBusinessIds;
        }

        public void setMajorBusinessIds(Object majorBusinessIds) {
            this.majorBusinessIds = majorBusinessIds;
        }

        public Object getAsset() {
            return asset;
        }

        public void setAsset(Object asset) {
            this.asset = asset;
        }

        public Object getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public void setBusinessLicenseNo(Object businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public Object getOrganizationCode() {
            return organizationCode;
        }

        public void setOrganizationCode(Object organizationCode) {
            this.organizationCode = organizationCode;
        }

        public Object getBuildDate() {
            return buildDate;
        }

        public void setBuildDate(Object buildDate) {
            this.buildDate = buildDate;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public Object getCompanyFax() {
            return companyFax;
        }

        public void setCompanyFax(Object companyFax) {
            this.companyFax = companyFax;
        }

        public Object getCompanyLandline() {
            return companyLandline;
        }

        public void setCompanyLandline(Object companyLandline) {
            this.companyLandline = companyLandline;
        }

        public Object getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(Object logoImage) {
            this.logoImage = logoImage;
        }

        public String getMajorService() {
            return majorService;
        }

        public void setMajorService(String majorService) {
            this.majorService = majorService;
        }

        /**
         * Returns only the id; look up the matching text through getEducationName or the outer
         * educationList.
         */
        public int getEducationId() {
            return educationId;
        }

        /**
         * Does not update educationName, so after setEducationId(3) the name still holds whatever
         * was set before.
         */
        public void setEducationId(int educationId) {
            this.educationId = educationId;
        }

        public int getOccupationId() {
            return occupationId;
        }

        public void setOccupationId(int occupationId) {
            this.occupationId = occupationId;
        }

        public String getGoodDes() {
            return goodDes;
        }

        public void setGoodDes(String goodDes) {
            this.goodDes = goodDes;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * A never-set grade1 returns 0, the same value as one explicitly set to 0.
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
         * Can return null or any object type, unlike getGrade1 to getGrade3, which return ints.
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

        public String getPositionDes() {
            return positionDes;
        }

        public void setPositionDes(String positionDes) {
            this.positionDes = positionDes;
        }

        /**
         * Default 0 when unset; no set of allowed values is enforced by the setter.
         */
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

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getTransactionFees() {
            return transactionFees;
        }

        public void setTransactionFees(Object transactionFees) {
            this.transactionFees = transactionFees;
        }

        public Object getAnnualFeesFlag() {
            return annualFeesFlag;
        }

        public void setAnnualFeesFlag(Object annualFeesFlag) {
            this.annualFeesFlag = annualFeesFlag;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public String getApprovalComments() {
            return approvalComments;
        }

        public void setApprovalComments(String approvalComments) {
            this.approvalComments = approvalComments;
        }

        public int getApprovalId() {
            return approvalId;
        }

        public void setApprovalId(int approvalId) {
            this.approvalId = approvalId;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getModifyId() {
            return modifyId;
        }

        public void setModifyId(int modifyId) {
            this.modifyId = modifyId;
        }

        public Object getTollApprovalId() {
            return tollApprovalId;
        }

        public void setTollApprovalId(Object tollApprovalId) {
            this.tollApprovalId = tollApprovalId;
        }

        public Object getTollApprovalTime() {
            return tollApprovalTime;
        }

        public void setTollApprovalTime(Object tollApprovalTime) {
            this.tollApprovalTime = tollApprovalTime;
        }

        public Object getTollLimit() {
            return tollLimit;
        }

        public void setTollLimit(Object tollLimit) {
            this.tollLimit = tollLimit;
        }

        public Object getTollValue() {
            return tollValue;
        }

        public void setTollValue(Object tollValue) {
            this.tollValue = tollValue;
        }

        public Object getTollEndTime() {
            return tollEndTime;
        }

        public void setTollEndTime(Object tollEndTime) {
            this.tollEndTime = tollEndTime;
        }

        public Object getBusinessExpireDate() {
            return businessExpireDate;
        }

        public void setBusinessExpireDate(Object businessExpireDate) {
            this.businessExpireDate = businessExpireDate;
        }

        public Object getCreditScope() {
            return creditScope;
        }

        public void setCreditScope(Object creditScope) {
            this.creditScope = creditScope;
        }

        public Object getAdImage() {
            return adImage;
        }

        public void setAdImage(Object adImage) {
            this.adImage = adImage;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        /**
         * Returns the int flag; it is not derived from openTime or waitOpenTime.
         */
        public int getOpenAccount() {
            return openAccount;
        }

        public void setOpenAccount(int openAccount) {
            this.openAccount = openAccount;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getWaitOpenTime() {
            return waitOpenTime;
        }

        public void setWaitOpenTime(String waitOpenTime) {
            this.waitOpenTime = waitOpenTime;
        }

        public Object getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(Object errorCount) {
            this.errorCount = errorCount;
        }

        public Object getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(Object freezeTime) {
            this.freezeTime = freezeTime;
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

        public Object getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(Object majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(String occupationName) {
            this.occupationName = occupationName;
        }

        public String getEducationName() {
            return educationName;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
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

        public Object getBusinessExpireDate2() {
            return businessExpireDate2;
        }

        public void setBusinessExpireDate2(Object businessExpireDate2) {
            this.businessExpireDate2 = businessExpireDate2;
        }

        /**
         * Int rather than boolean; for example a stored 2 comes back as 2, so callers must not
         * assume only 0 or 1.
         */
        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsHavePassword() {
            return isHavePassword;
        }

        public void setIsHavePassword(int isHavePassword) {
            this.isHavePassword = isHavePassword;
        }

        /**
         * Object-typed flag; check for null before treating it as a number or boolean.
         */
        public Object getIsHaveBankCard() {
            return isHaveBankCard;
        }

        public void setIsHaveBankCard(Object isHaveBankCard) {
            this.isHaveBankCard = isHaveBankCard;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getIsPrimary() {
            return isPrimary;
        }

        public void setIsPrimary(int isPrimary) {
            this.isPrimary = isPrimary;
        }

        /**
         * Returns the stored Object unchanged; callers choose how to interpret it.
         */
        public Object getYyzz() {
            return yyzz;
        }

        public void setYyzz(Object yyzz) {
            this.yyzz = yyzz;
        }

        public Object getSwdjz() {
            return swdjz;
        }

        public void setSwdjz(Object swdjz) {
            this.swdjz = swdjz;
        }

        public Object getSpaqxkz() {
            return spaqxkz;
        }

        public void setSpaqxkz(Object spaqxkz) {
            this.spaqxkz = spaqxkz;
        }

        public Object getJyxkz() {
            return jyxkz;
        }

        public void setJyxkz(Object jyxkz) {
            this.jyxkz = jyxkz;
        }

        public Object getQt() {
            return qt;
        }

        public void setQt(Object qt) {
            this.qt = qt;
        }

        public String getZja() {
            return zja;
        }

        public void setZja(String zja) {
            this.zja = zja;
        }

        public String getZjb() {
            return zjb;
        }

        public void setZjb(String zjb) {
            this.zjb = zjb;
        }

        /**
         * Returns the stored list itself, so edits through it change this customer's
         * qualifications.
         */
        public List<QualificationsVo2ListBean> getQualificationsVo2List() {
            return qualificationsVo2List;
        }

        /**
         * Keeps the given list by reference with no copy, and null is allowed.
         */
        public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
            this.qualificationsVo2List = qualificationsVo2List;
        }

        /**
         * Live list of resource groups; iterate it with a null check, since it is null until set.
         */
        public List<UserResourcesBean> getUserResources() {
            return userResources;
        }

        /**
         * Stores the caller's list; groups added to it afterwards are visible through
         * getUserResources.
         */
        public void setUserResources(List<UserResourcesBean> userResources) {
            this.userResources = userResources;
        }

        /**
         * Flat entry with four fields; status is an int defaulting to 0, and the other three are
         * Strings defaulting to null.
         */
        public static class QualificationsVo2ListBean {

            private String name;
            private String code;
            private String imageUrl;
            private int status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * code and name are independent strings; nothing enforces that either one is unique
             * within the enclosing list.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Stores the string as given, without any check of its format.
             */
            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One group of resources; it carries its own id and a nested resourceList, and each
         * element of that list has its own moduleId.
         */
        public static class UserResourcesBean {

            private int id;
            private String moduleName;
            /**
             * Object-typed, so a missing parent reads null, while id and sortId read 0 when unset.
             */
            private Object parentId;
            /**
             * Only stored; no code in this class sorts userResources by this value.
             */
            private int sortId;
            private Object creatorName;
            private Object modifyName;
            /**
             * Third level of nesting; null until set and shared by reference with the caller.
             */
            private List<ResourceListBean> resourceList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getModuleName() {
                return moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public Object getParentId() {
                return parentId;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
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
             * Returns the live inner list, not a copy.
             */
            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            /**
             * No check links the given resources' moduleId values to this group's id.
             */
            public void setResourceList(List<ResourceListBean> resourceList) {
                this.resourceList = resourceList;
            }

            /**
             * Innermost entry; it mixes int, String and Object fields and follows the same
             * store-and-return pattern as the outer types.
             */
            public static class ResourceListBean {

                private int id;
                /**
                 * Object-typed while resourceName is a String; the two are set separately.
                 */
                private Object resourceCode;
                private String resourceName;
                private Object remark;
                private String resource;
                /**
                 * Plain int with no link enforced to the enclosing group's id; it reads 0 if never
                 * set.
                 */
                private int moduleId;
                /**
                 * Only stored; the order of resourceList is whatever order the caller placed the
                 * entries in.
                 */
                private int sortId;
                private Object creatorName;
                private Object modifyName;
                /**
                 * Separate from the group's moduleName field; the two strings are not kept in
                 * step.
                 */
                private String modelName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getResourceCode() {
                    return resourceCode;
                }

                public void setResourceCode(Object resourceCode) {
                    this.resourceCode = resourceCode;
                }

                public String getResourceName() {
                    return resourceName;
                }

                public void setResourceName(String resourceName) {
                    this.resourceName = resourceName;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public String getResource() {
                    return resource;
                }

                public void setResource(String resource) {
                    this.resource = resource;
                }

                public int getModuleId() {
                    return moduleId;
                }

                public void setModuleId(int moduleId) {
                    this.moduleId = moduleId;
                }

                public int getSortId() {
                    return sortId;
                }

                public void setSortId(int sortId) {
                    this.sortId = sortId;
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

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }
            }
        }
    }

    /**
     * Entry with id, name, status and audit fields; its fields match OccupationListBean, but the
     * two are distinct types and cannot be assigned to each other.
     */
    public static class EducationListBean {

        private int id;
        private String name;
        /**
         * Int status defaulting to 0; any integer is accepted.
         */
        private int status;
        private String creatorTime;
        /**
         * Int here, while CbCustomerVoBean.creatorId is Object, so the same concept needs
         * different handling in the two types.
         */
        private int creatorId;
        private int modifyId;
        private String modifyTime;
        /**
         * creatorName and modifyName are Object-typed and read null until set, even though
         * creatorTime and modifyTime are Strings.
         */
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        /**
         * Returns 0 for an entry whose status was never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        /**
         * The int modifyId reads 0 when unset, while modifyTime reads null.
         */
        public int getModifyId() {
            return modifyId;
        }

        public void setModifyId(int modifyId) {
            this.modifyId = modifyId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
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
    }


    /**
     * Same fields as EducationListBean; a change to one type's fields is not reflected in the
     * other.
     */
    public static class OccupationListBean {

        private int id;
        private String name;
        private int status;
        private String creatorTime;
        /**
         * Int creator id defaulting to 0, unlike the Object-typed name fields below it.
         */
        private int creatorId;
        private int modifyId;
        private String modifyTime;
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw status int; no filtering by status happens in this class.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getModifyId() {
            return modifyId;
        }

        public void setModifyId(int modifyId) {
            this.modifyId = modifyId;
        }

        /**
         * The time string is returned exactly as stored, with no parsing.
         */
        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        /**
         * Object result; cast after a null check.
         */
        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }
    }
}
