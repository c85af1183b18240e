/*
 * Holds one customer record as plain mutable data: SafeInfoBean wraps a single CbCustomerVoBean,
 * which carries identity, contact, approval, fee, grading and status values plus a list of
 * QualificationsVo2ListBean entries. No method computes, validates or converts anything; each
 * getter returns its field and each setter overwrites it, so every caller holding the same object
 * shares and can change the same state. References pass in both directions without copying, so a
 * list given to setQualificationsVo2List is the very list later returned. No call order is
 * required: a fresh object reports null for every reference field and 0 for every int field until
 * a setter runs.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * A new instance returns null from getCbCustomerVo until setCbCustomerVo is called, so readers
 * must check for null before reaching into the customer fields.
 */
public class SafeInfoBean {

    /**
     * The field is capitalised while its accessors are getCbCustomerVo and setCbCustomerVo.
     * JavaBeans introspection lowercases the first letter of a property name whose second letter
     * is lowercase, so accessor-based tools call this property cbCustomerVo, whereas anything
     * reading the field itself sees CbCustomerVo. Renaming either side can change which name such
     * tools use.
     */
    private CbCustomerVoBean CbCustomerVo;

    public CbCustomerVoBean getCbCustomerVo() {
        // Returns the stored reference itself, so changes made through the returned object are
        // seen by every other holder of this SafeInfoBean.
        return CbCustomerVo;
    }

    public void setCbCustomerVo(CbCustomerVoBean CbCustomerVo) {
        // Replaces the reference outright; null is accepted and makes later getCbCustomerVo calls
        // return null.
        this.CbCustomerVo = CbCustomerVo;
    }

    /**
     * Static nested class, so it can be created without a SafeInfoBean and keeps no hidden link to
     * one; with only the implicit no-argument constructor, every value arrives through setters.
     */
    public static class CbCustomerVoBean {
        /**
         * Fields typed Object accept any value, including strings, numbers or null, and hand back
         * exactly what was stored; a caller must check with instanceof before casting, since a
         * wrong cast throws ClassCastException at the caller rather than here.
         */
        private Object adImage;
        private Object annualFeesFlag;
        /**
         * Fields typed int can never be null and start at 0, so an unset value and a stored 0 read
         * back the same; code that must tell them apart cannot do so from this object.
         */
        private int answerNum;
        /**
         * String fields start as null, unlike the int fields, so a missing value here shows as
         * null rather than as an empty string.
         */
        private String approvalComments;
        private int approvalId;
        private String approvalTime;
        private Object asset;
        private Object buildDate;
        private Object businessExpireDate;
        private Object businessExpireDate2;
        private Object businessLicenseNo;
        private Object companyEmail;
        private Object companyFax;
        private Object companyLandline;
        private String contactPerson;
        private String contactTelephone;
        private Object creatorId;
        private Object creatorName;
        private String creatorTime;
        private int creditScope;
        private int customerType;
        private Object description;
        private int educationId;
        private String educationName;
        private int errorCount;
        private Object freezeTime;
        private Object grade4;
        private Object grade5;
        private int id;
        private String idcardBackImage;
        private String idcardFrontImage;
        private String idcardHandImage;
        private Object isCollection;
        private Object isHaveBankCard;
        /**
         * Held as an int despite the is-prefixed name, so its accessors are getIsHavePassword and
         * setIsHavePassword; any int is accepted, and a fresh object reports 0.
         */
        private int isHavePassword;
        private Object jyxkz;
        private Object legalPerson;
        private String legalPersonIdcard;
        private Object legalPersonIdcardEndDate;
        private Object logoImage;
        private Object majorBusiness;
        private Object majorBusinessIds;
        private Object majorService;
        private int modifyId;
        private Object modifyName;
        private String modifyTime;
        private int occupationId;
        private String occupationName;
        private int openAccount;
        private Object organizationCode;
        private Object parentId;
        private String payAccount;
        private int praiseNum;
        private Object qt;
        /**
         * Stored by reference with no copy and no null check, so it is null on a fresh object, may
         * be empty, and can hold duplicate or null entries; callers iterating it must handle null
         * first.
         */
        private List<QualificationsVo2ListBean> qualificationsVo2List;
        private int serviceStatus;
        private String shopName;
        private Object spaqxkz;
        private int status;
        private Object swdjz;
        private String telephone;
        private Object tollApprovalId;
        private Object tollApprovalTime;
        private Object tollEndTime;
        private Object tollLimit;
        private Object tollValue;
        private Object transactionFees;
        private Object typeCode;
        private String name;
        private String unitName;
        private String positionDes;
        private String goodDes;
        private int grade1;
        private String grade1Name;
        private int grade2;
        private String grade2Name;
        private int grade3;
        private String grade3Name;
        private String businessName;
        private String businessTel;
        private Object userResources;
        private String waitOpenTime;
        private Object yyzz;
        private Object zja;
        private Object zjb;
        private String headImage;
        private String companyContactTelephone;
        private String openTime;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public void setBusinessTel(String businessTel) {
            this.businessTel = businessTel;
        }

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

        public int getId() {
            return id;
        }

        /**
         * Overwrites the id with no range check, so 0 and negative values are stored as given, and
         * 0 is also what an object never given an id returns.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        /**
         * Declared after its accessors; Java instance fields are visible to every method of the
         * class whatever their position, so moving this line changes nothing. It starts as null.
         */
        private Object password;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCustomerType() {
            return customerType;
        }

        /**
         * Stores any int unchecked; which numbers are valid customer types is not defined in this
         * class, so consumers alone decide.
         */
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

        /**
         * Typed String while legalPerson and legalPersonIdcardEndDate are Object, so this setter
         * rejects non-string values at compile time; none of the three setters affects the others.
         */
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

        /**
         * The front, back and hand image fields are independent; setting one leaves the other two
         * unchanged, and no check is made that the text is non-empty or well formed.
         */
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

        public Object getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(Object companyEmail) {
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

        public Object getMajorService() {
            return majorService;
        }

        public void setMajorService(Object majorService) {
            this.majorService = majorService;
        }

        public int getEducationId() {
            return educationId;
        }

        /**
         * Sets only the id; educationName is stored separately by setEducationName and is never
         * updated from or checked against this value, so the two can disagree.
         */
        public void setEducationId(int educationId) {
            this.educationId = educationId;
        }

        public int getOccupationId() {
            return occupationId;
        }

        /**
         * Same split as education: occupationName is not touched here, so a caller changing the id
         * must also set the matching name if both are read together.
         */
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

        public int getGrade1() {
            return grade1;
        }

        /**
         * Sets only the number; grade1Name keeps whatever it held, so after setGrade1(5) a stale
         * name can still be returned until setGrade1Name is called too.
         */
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
         * Unlike grade1 to grade3, which are int and default to 0, grade4 and grade5 are Object
         * and default to null, so an absent value reads differently in the two groups.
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

        public int getStatus() {
            return status;
        }

        /**
         * status and serviceStatus are separate ints; setting one leaves the other as it was, and
         * neither setter limits the range.
         */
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

        /**
         * There is no increment method, so a caller adding to the count must get, add and set; two
         * threads doing this on the same object without outside locking can lose an update, since
         * nothing here is synchronized.
         */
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

        /**
         * Times such as creatorTime and modifyTime are kept as String with no parsing, so any
         * format given is returned unchanged and an invalid one is never rejected here.
         */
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

        /**
         * Accepts any Object; nothing here compares tollValue with tollLimit or checks
         * tollEndTime, so any rule linking them must be kept by the caller.
         */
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

        public int getCreditScope() {
            return creditScope;
        }

        /**
         * Stores any int, including negative values, with no clamping.
         */
        public void setCreditScope(int creditScope) {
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

        public int getOpenAccount() {
            return openAccount;
        }

        /**
         * openAccount, openTime and waitOpenTime are set independently, so a caller changing one
         * must update the others itself if they are meant to agree.
         */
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

        public int getErrorCount() {
            return errorCount;
        }

        /**
         * Stores the count only; raising errorCount does not set freezeTime or change status, so
         * any such consequence must be applied by the caller.
         */
        public void setErrorCount(int errorCount) {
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

        /**
         * The creator fields mix types: creatorName and creatorId are Object while creatorTime is
         * String, so unset values read as null for all three but only creatorTime is checked as
         * text at compile time.
         */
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

        public Object getUserResources() {
            return userResources;
        }

        public void setUserResources(Object userResources) {
            this.userResources = userResources;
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

        /**
         * Held apart from businessExpireDate; neither setter touches the other field.
         */
        public void setBusinessExpireDate2(Object businessExpireDate2) {
            this.businessExpireDate2 = businessExpireDate2;
        }

        public Object getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(Object isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsHavePassword() {
            return isHavePassword;
        }

        public void setIsHavePassword(int isHavePassword) {
            this.isHavePassword = isHavePassword;
        }

        public Object getIsHaveBankCard() {
            return isHaveBankCard;
        }

        /**
         * Unlike isHavePassword, this is-prefixed field is typed Object and starts as null, so the
         * two read differently when unset.
         */
        public void setIsHaveBankCard(Object isHaveBankCard) {
            this.isHaveBankCard = isHaveBankCard;
        }

        public Object getSpaqxkz() {
            return spaqxkz;
        }

        /**
         * The Object fields from spaqxkz through swdjz take and return any value with no checks;
         * each getter hands back exactly what its setter stored.
         */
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

        public Object getZja() {
            return zja;
        }

        public void setZja(Object zja) {
            this.zja = zja;
        }

        public Object getZjb() {
            return zjb;
        }

        public void setZjb(Object zjb) {
            this.zjb = zjb;
        }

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

        public List<QualificationsVo2ListBean> getQualificationsVo2List() {
            // Returns the live list, so adding or removing entries through it changes this
            // object's contents; returns null if no list was ever set.
            return qualificationsVo2List;
        }

        public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
            // Keeps the caller's list reference, so later changes the caller makes to that list
            // show up here too, and passing null clears it.
            this.qualificationsVo2List = qualificationsVo2List;
        }

        /**
         * Static nested class for one list entry, creatable on its own with the default
         * constructor; its String fields start null and status starts at 0.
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                // Stores the text as given with no format or emptiness check; an empty string and
                // null are kept as different values.
                this.imageUrl = imageUrl;
            }

            public int getStatus() {
                return status;
            }

            /**
             * This status belongs to one qualification entry and is separate from the
             * customer-level status and serviceStatus; changing it affects no other entry.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
