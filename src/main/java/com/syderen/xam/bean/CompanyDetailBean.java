/*
 * Holds one detail record as a plain object nested inside a wrapper. The outer class keeps a
 * single page object. That object carries name and contact text, licence, approval and fee values,
 * account fields, grade codes with separate grade names, numeric counts and flags, and a list of
 * qualification entries. Every member only stores or returns a value, with no validation,
 * conversion or derived field, so dates and amounts stay as the strings or untyped objects they
 * were given. Fields keep Java defaults (null or 0) until set and can be set in any order.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Outer wrapper with one reference. getCbCustomerPage returns null on a fresh instance, so a
 * reader must check it before reading any inner field.
 */
public class CompanyDetailBean {

    /**
     * The field name starts with a capital letter, but the accessor pair follows the JavaBeans
     * rule for a property named cbCustomerPage. Anything that maps by field name sees
     * CbCustomerPage, and anything that maps by accessor sees cbCustomerPage.
     */
    private CbCustomerPageBean CbCustomerPage;

    public CbCustomerPageBean getCbCustomerPage() {
        return CbCustomerPage;
    }

    /**
     * The parameter has the same capitalised name as the field, which is why the assignment needs
     * the this prefix. Without it the parameter would be assigned to itself and the field would
     * stay null.
     */
    public void setCbCustomerPage(CbCustomerPageBean CbCustomerPage) {
        this.CbCustomerPage = CbCustomerPage;
    }

    /**
     * Static nested class holding the record. It declares no constructor, so only the implicit
     * no-argument one exists and every field must be filled through its setter.
     */
    public static class CbCustomerPageBean {

        /**
         * id is an int that reads 0 until set, the same as an explicitly stored 0.
         */
        private int id;
        /**
         * Fields typed as Object accept any value and give readers no type, so each needs an
         * instanceof check before a cast. telephone is Object here, while contactTelephone and
         * companyContactTelephone are strings, so only those two can be read as text without a
         * cast.
         */
        private Object telephone;
        private Object password;
        private String name;
        /**
         * customerType is an int code. This class neither lists nor checks its allowed values, so
         * any int can be stored, negatives included.
         */
        private int customerType;
        private String legalPerson;
        private Object legalPersonIdcard;
        private Object legalPersonIdcardEndDate;
        private String contactPerson;
        private String contactTelephone;
        private Object idcardFrontImage;
        private Object idcardBackImage;
        private Object idcardHandImage;
        /**
         * typeCode and majorBusinessIds are each kept as one string, and nothing in this class
         * splits or parses them.
         */
        private String typeCode;
        private String majorBusinessIds;
        /**
         * asset is text rather than a number, so any arithmetic needs a parse step by the caller.
         * That step can fail on text that is not numeric.
         */
        private String asset;
        private String businessLicenseNo;
        private Object organizationCode;
        /**
         * Date-like values such as buildDate are plain strings in whatever format they were set
         * with. No parsing, comparison or ordering happens in this class.
         */
        private String buildDate;
        private Object companyEmail;
        private Object companyFax;
        private Object companyLandline;
        private String logoImage;
        private String majorService;
        private Object educationId;
        private Object occupationId;
        private Object goodDes;
        private Object unitName;
        /**
         * grade1 to grade3 are ints while grade4 and grade5 are Object, so the five levels cannot
         * be read in one uniform way. grade1Name to grade3Name further down are separate strings
         * and are not derived from these codes.
         */
        private int grade1;
        private int grade2;
        private int grade3;
        private Object grade4;
        private Object grade5;
        private String positionDes;
        private int status;
        private int serviceStatus;
        private Object description;

        /**
         * These two fields are declared between methods, which Java allows anywhere in a class
         * body. Their position changes nothing, and they start null like the other strings.
         */
        private  String shopName;
        private  String companyContactTelephone;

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

        /**
         * transactionFees keeps fee values in text form. A caller that parses it to a number must
         * handle text that does not parse.
         */
        private String transactionFees;
        private Object annualFeesFlag;
        private Object parentId;
        private String approvalComments;
        /**
         * approvalId, praiseNum, answerNum, modifyId, creditScope, openAccount and errorCount are
         * ints that read 0 when unset. Nothing here increments, bounds or resets them.
         */
        private int approvalId;
        private String approvalTime;
        private int praiseNum;
        private int answerNum;
        private String creatorTime;
        /**
         * creatorId is Object while modifyId is int, so the two ids differ in type and default:
         * creatorId reads null when unset and modifyId reads 0.
         */
        private Object creatorId;
        private String modifyTime;
        private int modifyId;
        /**
         * The toll fields are all Object and independent of one another. Setting tollLimit leaves
         * tollValue and tollEndTime as they were.
         */
        private Object tollApprovalId;
        private Object tollApprovalTime;
        private Object tollLimit;
        private Object tollValue;
        private Object tollEndTime;
        /**
         * businessExpireDate and businessExpireDate2 are two separate strings, and neither is
         * copied from or checked against the other.
         */
        private String businessExpireDate;
        private int creditScope;
        private String adImage;
        private String payAccount;
        private int openAccount;
        /**
         * openTime and waitOpenTime are separate fields of different types, Object and String, and
         * nothing sets one from the other.
         */
        private Object openTime;
        private String waitOpenTime;
        private int errorCount;
        private Object freezeTime;
        private Object creatorName;
        private Object modifyName;
        private String majorBusiness;
        private Object userResources;
        private Object occupationName;
        private Object educationName;
        private String grade1Name;
        private String grade2Name;
        private String grade3Name;
        private String businessExpireDate2;
        /**
         * isCollection and isHavePassword are ints rather than booleans, and their accessors are
         * getIsCollection and getIsHavePassword. Under the JavaBeans rule the property names
         * therefore keep the is prefix. A reader must compare the number itself, because nothing
         * here turns it into true or false.
         */
        private int isCollection;
        private int isHavePassword;
        /**
         * isHaveBankCard is Object, unlike its two int neighbours, so it may hold a number, a
         * string or null.
         */
        private Object isHaveBankCard;
        /**
         * These seven Object fields, zja through qt, have plain pass-through accessors. Whatever
         * is stored in one is returned unchanged, and none of them is linked to
         * qualificationsVo2List.
         */
        private Object zja;
        private Object zjb;
        private Object yyzz;
        private Object swdjz;
        private Object spaqxkz;
        private Object jyxkz;
        private Object qt;
        /**
         * The list reference is stored and returned as-is, so edits through the getter's result
         * reach this record. It is null until setQualificationsVo2List runs, and an empty list and
         * a null list are different states that readers must both handle.
         */
        private List<QualificationsVo2ListBean> qualificationsVo2List;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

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

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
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

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getMajorBusinessIds() {
            return majorBusinessIds;
        }

        public void setMajorBusinessIds(String majorBusinessIds) {
            this.majorBusinessIds = majorBusinessIds;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public void setBusinessLicenseNo(String businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public Object getOrganizationCode() {
            return organizationCode;
        }

        public void setOrganizationCode(Object organizationCode) {
            this.organizationCode = organizationCode;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public void setBuildDate(String buildDate) {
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

        public Object getEducationId() {
            return educationId;
        }

        public void setEducationId(Object educationId) {
            this.educationId = educationId;
        }

        public Object getOccupationId() {
            return occupationId;
        }

        public void setOccupationId(Object occupationId) {
            this.occupationId = occupationId;
        }

        public Object getGoodDes() {
            return goodDes;
        }

        public void setGoodDes(Object goodDes) {
            this.goodDes = goodDes;
        }

        public Object getUnitName() {
            return unitName;
        }

        public void setUnitName(Object unitName) {
            this.unitName = unitName;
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

        public String getTransactionFees() {
            return transactionFees;
        }

        public void setTransactionFees(String transactionFees) {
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

        public String getBusinessExpireDate() {
            return businessExpireDate;
        }

        public void setBusinessExpireDate(String businessExpireDate) {
            this.businessExpireDate = businessExpireDate;
        }

        public int getCreditScope() {
            return creditScope;
        }

        public void setCreditScope(int creditScope) {
            this.creditScope = creditScope;
        }

        public String getAdImage() {
            return adImage;
        }

        public void setAdImage(String adImage) {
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

        public void setOpenAccount(int openAccount) {
            this.openAccount = openAccount;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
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

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        public String getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(String majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public Object getUserResources() {
            return userResources;
        }

        public void setUserResources(Object userResources) {
            this.userResources = userResources;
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

        public String getBusinessExpireDate2() {
            return businessExpireDate2;
        }

        public void setBusinessExpireDate2(String businessExpireDate2) {
            this.businessExpireDate2 = businessExpireDate2;
        }

        public int getIsCollection() {
            return isCollection;
        }

        /**
         * Accepts any int and enforces no range, so a reader cannot assume only two values appear.
         */
        public void setIsCollection(int isCollection) {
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

        public void setIsHaveBankCard(Object isHaveBankCard) {
            this.isHaveBankCard = isHaveBankCard;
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

        public List<QualificationsVo2ListBean> getQualificationsVo2List() {
            return qualificationsVo2List;
        }

        /**
         * Replaces the reference outright. The previous list object is neither cleared nor merged,
         * so anyone still holding it keeps the old entries.
         */
        public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
            this.qualificationsVo2List = qualificationsVo2List;
        }

        /**
         * One qualification entry holding a code, an image address, a name and an int status. Like
         * its parent, it only stores values.
         */
        public static class QualificationsVo2ListBean {

            private String code;
            private String imageUrl;
            private String name;
            /**
             * status defaults to 0, so an unset status reads the same as one set to 0.
             */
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

            /**
             * The address text is not checked, so an empty string and null are both stored exactly
             * as given.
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
    }
}
