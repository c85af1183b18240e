/*
 * Holds one page of records as plain data. The outer object wraps a page object, and the page
 * carries a row total, an untyped input parameter and a list of record objects. Each record
 * carries many scalar fields plus a list of four-field qualification entries. Every method only
 * stores or returns one field, with no validation, copying or derived values, so the object graph
 * reflects exactly what was set on it. Fields never set read back as null, or 0 for ints, and id
 * fields are not linked to their matching name fields.
 */
package com.syderen.xam.bean;

import java.util.List;

public class VetListBean {


    /**
     * The field here is lower-case and the setter uses this., so the field name and the JavaBean
     * property name are the same.
     */
    private CbCustomerListPageBean cbCustomerListPage;

    public CbCustomerListPageBean getCbCustomerListPage() {
        return cbCustomerListPage;
    }

    public void setCbCustomerListPage(CbCustomerListPageBean cbCustomerListPage) {
        // The reference is stored as given. Passing null clears the page, and
        // getCbCustomerListPage then returns null.
        this.cbCustomerListPage = cbCustomerListPage;
    }

    /**
     * Static nested type, creatable as new VetListBean.CbCustomerListPageBean() without an outer
     * instance. It has the same totalRow, inParam and list shape as the page type in
     * VetAnsListBean but is a separate class, so one can't be assigned to the other.
     */
    public static class CbCustomerListPageBean {

        /**
         * totalRow is an independent count: nothing here sets it from list.size(). A page may
         * report totalRow 120 with a list of 20 records, and a fresh object reports 0 with a null
         * list.
         */
        private int totalRow;
        /**
         * Any value fits in this Object field, so callers must check its type before casting.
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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The caller's list is kept by reference, so adding to or clearing it afterwards changes
         * what getList returns.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record of the page. This ListBean is a different class from the ListBean types
         * nested in VetAnsListBean, so code using both needs the full nested path
         * VetListBean.CbCustomerListPageBean.ListBean to tell them apart.
         */
        public static class ListBean {

            /**
             * id is an int and defaults to 0 when never set, so a zero id can't be told apart from
             * a missing one.
             */
            private int id;
            /**
             * telephone is untyped while contactTelephone below is a String. They are separate
             * fields, and nothing copies one into the other.
             */
            private Object telephone;
            private Object password;
            private String name;
            /**
             * customerType is an int with no check on its range; whatever value the setter gets is
             * kept.
             */
            private int customerType;
            private Object legalPerson;
            private Object legalPersonIdcard;
            private Object legalPersonIdcardEndDate;
            private String contactPerson;
            private String contactTelephone;
            /**
             * The three idcard image fields are Object, so each may hold any representation that
             * was set, or null.
             */
            private Object idcardFrontImage;
            private Object idcardBackImage;
            private Object idcardHandImage;
            private Object typeCode;
            /**
             * majorBusinessIds and majorBusiness further down are separate untyped fields, and
             * nothing here links them or majorService to each other.
             */
            private Object majorBusinessIds;
            private Object asset;
            private Object businessLicenseNo;
            private Object organizationCode;
            /**
             * buildDate, like legalPersonIdcardEndDate and businessExpireDate, is an Object rather
             * than a date type, so setting it performs no date check.
             */
            private Object buildDate;
            private Object companyEmail;
            private Object companyFax;
            private Object companyLandline;
            private Object logoImage;
            private String majorService;
            /**
             * educationId and occupationId are stored apart from educationName and occupationName
             * further down. Setting an id does not update its name, so code that changes one must
             * set the other itself.
             */
            private int educationId;
            private int occupationId;
            private String goodDes;
            private String unitName;
            /**
             * grade1 to grade3 are ints paired with grade1Name to grade3Name, while grade4 and
             * grade5 are Object and have no name fields. Nothing here derives a name from its
             * grade value.
             */
            private int grade1;
            private int grade2;
            private int grade3;
            private Object grade4;
            private Object grade5;
            private String positionDes;
            /**
             * status and serviceStatus take any int with no range check, and both read 0 until
             * set.
             */
            private int status;
            private int serviceStatus;
            private Object description;
            private Object transactionFees;
            private Object annualFeesFlag;
            private Object parentId;
            /**
             * approvalComments, approvalId and approvalTime are independent fields. approvalTime,
             * like the other time fields here, is a String whose format is whatever was set, with
             * no parsing.
             */
            private String approvalComments;
            private int approvalId;
            private String approvalTime;
            /**
             * praiseNum and answerNum are ints here, while the child records in VetAnsListBean
             * keep fields of the same names as Object. Values moving between them need conversion,
             * and a null there has no int form.
             */
            private int praiseNum;
            private int answerNum;
            private String creatorTime;
            /**
             * creatorId is Object while modifyId is an int, so a missing creator stays null but a
             * missing modifier reads 0.
             */
            private Object creatorId;
            private String modifyTime;
            private int modifyId;
            /**
             * The toll fields are all Object, and tollLimit and tollValue are never compared or
             * combined in this class.
             */
            private Object tollApprovalId;
            private Object tollApprovalTime;
            private Object tollLimit;
            private Object tollValue;
            private Object tollEndTime;
            private Object businessExpireDate;
            /**
             * creditScope is a plain int, and nothing bounds it.
             */
            private int creditScope;
            private Object adImage;
            /**
             * openAccount is an int, while payAccount, openTime and waitOpenTime are Strings.
             * Nothing here ties openAccount's value to whether the others are set.
             */
            private String payAccount;
            private int openAccount;
            private String openTime;
            private String waitOpenTime;
            /**
             * errorCount is only stored: nothing here increments, resets or caps it, so it reads
             * exactly what the last setErrorCount call passed.
             */
            private int errorCount;
            private Object freezeTime;
            private Object creatorName;
            private Object modifyName;
            private Object majorBusiness;
            private Object userResources;
            private String occupationName;
            private String educationName;
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            /**
             * businessExpireDate2 is a separate field from businessExpireDate, so setting one
             * leaves the other untouched.
             */
            private Object businessExpireDate2;
            /**
             * isCollection and isHaveBankCard are Object while isHavePassword is an int. The first
             * two can be null, and the last reads 0 until set.
             */
            private Object isCollection;
            private int isHavePassword;
            private Object isHaveBankCard;
            /**
             * The fields from zja down to the one before headImage are untyped and stored as
             * given, so callers must check their types before use.
             */
            private Object zja;
            private Object zjb;
            private Object yyzz;
            private Object swdjz;
            private Object spaqxkz;
            private Object jyxkz;
            private Object qt;
            private String headImage;

            /**
             * These accessors sit above the declaration of qualificationsVo2List. Member order
             * inside a class does not affect access, so moving them changes nothing.
             */
            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            /**
             * Qualification entries for this record, kept by reference. The list is null until
             * setQualificationsVo2List is called, so code iterating it must check for null.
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

            public int getCreditScope() {
                return creditScope;
            }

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

            /**
             * Returns the stored list itself, so a caller that modifies it changes this record
             * too.
             */
            public List<QualificationsVo2ListBean> getQualificationsVo2List() {
                return qualificationsVo2List;
            }

            public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
                this.qualificationsVo2List = qualificationsVo2List;
            }

            /**
             * Qualification entry with a name, a code, an image URL and an int status, each stored
             * and returned unchanged.
             */
            public static class QualificationsVo2ListBean {

                private String name;
                private String code;
                private String imageUrl;
                /**
                 * This status is separate from the record's own status field, so each entry's
                 * value is set independently; it reads 0 until set.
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
}
