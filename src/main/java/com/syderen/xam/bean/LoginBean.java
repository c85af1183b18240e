/*
 * Holds one UserBean inside a LoginBean wrapper, with plain getters and setters on both and no
 * logic of its own. A caller fills a LoginBean, attaches a UserBean through setUser, and reads it
 * back with getUser. Each accessor of UserBean reads or writes exactly one field, and nothing is
 * checked, converted or copied on the way in or out. Fields never set keep Java defaults: null for
 * String, Object and List fields, 0 for int fields. No accessor depends on another, so calls may
 * come in any order.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The outer type's only state is the reference to the nested UserBean, which is null until setUser
 * runs.
 */
public class LoginBean {

    /**
     * Stays null after construction because no constructor or initializer assigns it, so callers
     * of getUser must handle null before dereferencing.
     */
    private UserBean user;

    /**
     * Returns the stored reference itself, so changes made through the returned UserBean are
     * visible to every holder of this LoginBean.
     */
    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the reference with no null check: passing null clears it, and the same UserBean may
     * be attached to several LoginBean objects at once.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }
    /**
     * Static nested, so it can be created with new LoginBean.UserBean() without an outer instance
     * and keeps no link to any LoginBean. It has only the implicit no-argument constructor, so
     * every field starts at its default and is filled one setter at a time.
     */
    public static class UserBean {
        private String companyContactTelephone;
        /**
         * Like the other int fields, this reads 0 when never set, so a 0 read back cannot tell
         * "set to zero" from "never set"; the Object-typed fields start null instead, which does
         * mark absence.
         */
        private int isPrimary;
        private int customerId;
        /**
         * id and customerId are separate int fields with no link between them; setting one leaves
         * the other unchanged, at 0 if it was never set.
         */
        private int id;
        private String telephone;
        /**
         * Declared as Object rather than String, so any type can be stored here and the getter
         * returns it untyped; readers must check with instanceof or cast, and a wrong cast fails
         * at runtime with ClassCastException.
         */
        private Object password;
        private String name;
        private int customerType;
        private Object legalPerson;
        private Object legalPersonIdcard;
        private Object legalPersonIdcardEndDate;
        private String contactPerson;
        private Object contactTelephone;
        private Object idcardFrontImage;
        private Object idcardBackImage;
        private Object idcardHandImage;
        private Object typeCode;
        private Object majorBusinessIds;
        private Object asset;
        private Object businessLicenseNo;
        private Object organizationCode;
        private Object buildDate;
        private Object companyEmail;
        private Object companyFax;
        private Object companyLandline;
        private String logoImage;
        private String majorService;
        private int educationId;
        private int occupationId;
        private String goodDes;
        private String unitName;
        /**
         * grade1 and grade2 are int while grade3 through grade5 are Object, so the first two read
         * 0 when absent but the rest read null; code comparing grades must handle both kinds.
         */
        private int grade1;
        private int grade2;
        private Object grade3;
        private Object grade4;
        private Object grade5;
        private String positionDes;
        /**
         * status is an int while serviceStatus is Object, so an unset status reads 0 and an unset
         * serviceStatus reads null.
         */
        private int status;
        private Object serviceStatus;
        private String description;
        /**
         * Held as a String, not a number, so any arithmetic needs parsing by the caller, and
         * parsing fails on empty or non-numeric text.
         */
        private String transactionFees;
        private String annualFeesFlag;
        private Object parentId;
        private String approvalComments;
        private Object approvalId;
        private Object approvalTime;
        private Object praiseNum;
        private Object answerNum;
        private String creatorTime;
        private int creatorId;
        private Object modifyTime;
        private Object modifyId;
        private Object tollApprovalId;
        private Object tollApprovalTime;
        private Object tollLimit;
        private Object tollValue;
        private Object tollEndTime;
        private Object businessExpireDate;
        private Object creditScope;
        private String adImage;
        private Object creatorName;
        private Object modifyName;
        /**
         * Typed Object, so a list stored here comes back untyped and must be cast by the reader
         * before its elements can be used.
         */
        private Object qualificationsVo2List;
        private Object majorBusiness;
        private Object occupationName;
        private Object educationName;
        private Object grade1Name;
        private Object grade2Name;
        private Object grade3Name;
        private Object businessExpireDate2;
        private Object isCollection;
        /**
         * isHavePassword is an int while the neighbouring isHaveBankCard and isCollection are
         * Object, so a similar yes-or-no style check needs different handling for each: a 0
         * default for the first, a null default for the others.
         */
        private int isHavePassword;
        private Object isHaveBankCard;
        /**
         * These seven fields, from yyzz to zja, are all Object with plain accessors; nothing in
         * this class limits what they hold.
         */
        private Object yyzz;
        private Object jyxkz;
        private Object spaqxkz;
        private Object swdjz;
        private Object qt;
        private Object zjb;
        private Object zja;
        /**
         * The wildcard type lets any List be stored, but reading elements through it gives only
         * Object, and add accepts nothing but null through this type.
         */
        private List<?> userResources;

        public String getCompanyContactTelephone() {
            return companyContactTelephone;
        }

        public void setCompanyContactTelephone(String companyContactTelephone) {
            this.companyContactTelephone = companyContactTelephone;
        }

        public int getIsPrimary() {
            return isPrimary;
        }

        public void setIsPrimary(int isPrimary) {
            this.isPrimary = isPrimary;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns 0 for a bean whose id was never set, so 0 cannot by itself mark a real record.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns whatever object setPassword last stored, or null; no conversion to text happens
         * here.
         */
        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public Object getLegalPersonIdcard() {
            return legalPersonIdcard;
        }

        public void setLegalPersonIdcard(Object legalPersonIdcard) {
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

        public Object getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(Object contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public Object getIdcardFrontImage() {
            return idcardFrontImage;
        }

        public void setIdcardFrontImage(Object idcardFrontImage) {
            this.idcardFrontImage = idcardFrontImage;
        }

        public Object getIdcardBackImage() {
            return idcardBackImage;
        }

        public void setIdcardBackImage(Object idcardBackImage) {
            this.idcardBackImage = idcardBackImage;
        }

        public Object getIdcardHandImage() {
            return idcardHandImage;
        }

        public void setIdcardHandImage(Object idcardHandImage) {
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

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getMajorService() {
            return majorService;
        }

        public void setMajorService(String majorService) {
            this.majorService = majorService;
        }

        public int getEducationId() {
            return educationId;
        }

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
         * Returns 0 when setGrade1 was never called.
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

        /**
         * Returns null when unset, unlike getGrade1 and getGrade2, which return 0.
         */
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

        public String getPositionDes() {
            return positionDes;
        }

        public void setPositionDes(String positionDes) {
            this.positionDes = positionDes;
        }

        /**
         * Returns 0 when setStatus was never called, so code that branches on status values treats
         * an unfilled bean as status 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(Object serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the raw string as stored; empty or non-numeric text passes through unchanged.
         */
        public String getTransactionFees() {
            return transactionFees;
        }

        public void setTransactionFees(String transactionFees) {
            this.transactionFees = transactionFees;
        }

        public String getAnnualFeesFlag() {
            return annualFeesFlag;
        }

        public void setAnnualFeesFlag(String annualFeesFlag) {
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

        /**
         * The time is kept as a String, so ordering two beans by it compares text, which matches
         * time order only when every value uses the same fixed-width layout.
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

        public String getAdImage() {
            return adImage;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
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
         * Returns the stored object untyped; a caller expecting a list must cast it, and a stored
         * non-list value makes that cast fail.
         */
        public Object getQualificationsVo2List() {
            return qualificationsVo2List;
        }

        public void setQualificationsVo2List(Object qualificationsVo2List) {
            this.qualificationsVo2List = qualificationsVo2List;
        }

        public Object getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(Object majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public Object getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(Object occupationName) {
            this.occupationName = occupationName;
        }

        public Object getEducationName() {
            return educationName;
        }

        public void setEducationName(Object educationName) {
            this.educationName = educationName;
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

        /**
         * Independent of businessExpireDate: setting one does not update the other, so the two can
         * disagree.
         */
        public Object getBusinessExpireDate2() {
            return businessExpireDate2;
        }

        public void setBusinessExpireDate2(Object businessExpireDate2) {
            this.businessExpireDate2 = businessExpireDate2;
        }

        /**
         * Returns null unless set; since the type is Object, a Boolean, Integer or String could be
         * stored here, and equals checks must use the matching type to succeed.
         */
        public Object getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(Object isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns 0 when never set, the same value a caller would see for an explicit 0.
         */
        public int getIsHavePassword() {
            return isHavePassword;
        }

        public void setIsHavePassword(int isHavePassword) {
            this.isHavePassword = isHavePassword;
        }

        public Object getIsHaveBankCard() {
            return isHaveBankCard;
        }

        public void setIsHaveBankCard(Object isHaveBankCard) {
            this.isHaveBankCard = isHaveBankCard;
        }

        public Object getYyzz() {
            return yyzz;
        }

        public void setYyzz(Object yyzz) {
            this.yyzz = yyzz;
        }

        public Object getJyxkz() {
            return jyxkz;
        }

        public void setJyxkz(Object jyxkz) {
            this.jyxkz = jyxkz;
        }

        public Object getSpaqxkz() {
            return spaqxkz;
        }

        public void setSpaqxkz(Object spaqxkz) {
            this.spaqxkz = spaqxkz;
        }

        public Object getSwdjz() {
            return swdjz;
        }

        public void setSwdjz(Object swdjz) {
            this.swdjz = swdjz;
        }

        public Object getQt() {
            return qt;
        }

        public void setQt(Object qt) {
            this.qt = qt;
        }

        public Object getZjb() {
            return zjb;
        }

        public void setZjb(Object zjb) {
            this.zjb = zjb;
        }

        public Object getZja() {
            return zja;
        }

        public void setZja(Object zja) {
            this.zja = zja;
        }

        /**
         * Returns the same list instance that was passed to setUserResources, not a copy, so
         * changes to it through either reference show up in both.
         */
        public List<?> getUserResources() {
            return userResources;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list are seen by getUserResources; null is accepted and returned as null.
         */
        public void setUserResources(List<?> userResources) {
            this.userResources = userResources;
        }
    }
}
