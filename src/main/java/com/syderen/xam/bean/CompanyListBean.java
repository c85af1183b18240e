/*
 * Holds one page of a company listing as plain data. An outer wrapper carries the page. The page
 * carries a row count, an untyped input value and a list of entries. Each entry carries many
 * profile fields and a nested list of qualification records. No method computes anything: each
 * getter returns the stored reference or primitive, and each setter overwrites it. The objects are
 * therefore filled from outside, field by field, and read back the same way, with the wrapper
 * owning the page, the page owning its entries and each entry owning its qualifications. Nothing
 * here checks that the levels agree with one another.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Root object of the structure. A freshly built instance has a null page, so a call chain such as
 * getCbCustomerListPage().getList() must guard the page and then the list before iterating, or it
 * throws a NullPointerException.
 */
public class CompanyListBean {

    /**
     * Single child of the root; it is null until setCbCustomerListPage is called, and no
     * constructor or initializer fills it.
     */
    private CbCustomerListPageBean cbCustomerListPage;

    public CbCustomerListPageBean getCbCustomerListPage() {
        return cbCustomerListPage;
    }

    /**
     * Stores the given reference without copying it, so later changes made through the caller's
     * own reference to the page show up here too; passing null puts the root back into its empty
     * state.
     */
    public void setCbCustomerListPage(CbCustomerListPageBean cbCustomerListPage) {
        this.cbCustomerListPage = cbCustomerListPage;
    }

    /**
     * Static nested class, so a page can be built on its own with new
     * CompanyListBean.CbCustomerListPageBean() and no outer instance. The row count and the entry
     * list are set independently of each other.
     */
    public static class CbCustomerListPageBean {
        /**
         * totalRow : 1
         * inParam : null
         */

        private int totalRow;
        /**
         * Typed as Object because the sample shows it only as null. Whatever value is stored comes
         * back uncast, so a caller must check its runtime type before using it as anything more
         * specific.
         */
        private Object inParam;
        /**
         * Null until setList is called. A null list and an empty list are distinct states, and
         * nothing here converts one into the other, so loops over getList() need a null check
         * first.
         */
        private List<ListBean> list;

        /**
         * Returns 0 when the count was never set, because int fields default to zero; that cannot
         * be told apart from a page whose count really is zero. No check ties it to the list size:
         * totalRow 1 with a two-element list is stored and returned exactly as given.
         */
        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        /**
         * Returns the stored value as it was set, with no conversion; for the sample input this is
         * null.
         */
        public Object getInParam() {
            return inParam;
        }

        public void setInParam(Object inParam) {
            this.inParam = inParam;
        }

        /**
         * Hands back the stored list itself rather than a copy, so adding or removing entries
         * through the result changes the contents of this page for every other holder of the
         * reference.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list instance; a later setList replaces it wholesale rather than
         * merging the old and new entries.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One company entry. The fields fall into three kinds by type. The int fields are id,
         * customerType, grade1 to grade3, status and isHavePassword; each reads as 0 when absent.
         * String fields hold text and appear in the sample as empty strings rather than null.
         * Object fields are for keys the sample shows only as null, and they return whatever was
         * stored without conversion.
         */
        public static class ListBean {
            /**
             * id : 90
             * telephone : null
             * password : null
             * customerType : 12
             * legalPersonIdcard : null
             * legalPersonIdcardEndDate : null
             * contactPerson : null
             * idcardFrontImage : null
             * idcardBackImage : null
             * idcardHandImage : null
             * typeCode :
             * majorBusinessIds :
             * asset :
             * businessLicenseNo :
             * organizationCode :
             * buildDate :
             * companyEmail : null
             * companyFax :
             * companyLandline :
             * logoImage :
             * majorService :
             * educationId : null
             * occupationId : null
             * goodDes : null
             * unitName : null
             * grade1 : 0
             * grade2 : 0
             * grade3 : 0
             * grade4 : null
             * grade5 : null
             * positionDes :
             * status : 0
             * serviceStatus : null
             * description :
             * transactionFees : null
             * annualFeesFlag : null
             * parentId : null
             * approvalComments : null
             * approvalId : null
             * approvalTime : null
             * praiseNum : null
             * answerNum : null
             * creatorId : null
             * modifyId : null
             * tollApprovalId : null
             * tollApprovalTime : null
             * tollLimit : null
             * tollValue : null
             * tollEndTime : null
             * businessExpireDate :
             * creditScope : null
             * adImage :
             * creatorName : null
             * modifyName : null
             * majorBusiness :
             * userResources : null
             * occupationName : null
             * educationName : null
             * grade1Name : null
             * grade2Name : null
             * grade3Name : null
             * businessExpireDate2 :
             * isCollection : null
             * isHavePassword : 1
             * isHaveBankCard : null
             * zja : null
             * zjb : null
             * yyzz : null
             * swdjz : null
             * spaqxkz : null
             * jyxkz : null
             * qt : null
             * qualificationsVo2List : [{"name":"营业执照","code":"YYZZ","imageUrl":"2b47cbb5329b4ac18de4805a7d5cd132","status":0},{"name":"安全生产许可证","code":"AQSCXKZ","imageUrl":"69e6e882ec1e4403b23c62cec8e38289","status":0},{"name":"开票资料","code":"KPZL","imageUrl":"c4a37b79d78a4580b1ec7200a8527bb7","status":0},{"name":"税票登记证","code":"SPDJZ","imageUrl":"70af82c6b1c5406cba38001b269253b7","status":0},{"name":"经营许可证","code":"JYXKZ","imageUrl":"67cf10532d4241059295b193e92c1535","status":0},{"name":"其他","code":"QT","imageUrl":"","status":0}]
             */

            private int id;
            /**
             * Declared as Object, like every field whose sample value is null, so any value type
             * can be stored here and callers must cast it on the way out.
             */
            private Object telephone;
            private Object password;
            /**
             * name, legalPerson, contactTelephone, creatorTime and modifyTime have no line in the
             * sample above, so there is no example value for them. Being Strings, each stays null
             * until its setter runs.
             */
            private String name;
            private int customerType;
            private String legalPerson;
            private Object legalPersonIdcard;
            private Object legalPersonIdcardEndDate;
            private Object contactPerson;
            private String contactTelephone;
            private Object idcardFrontImage;
            private Object idcardBackImage;
            private Object idcardHandImage;
            private String typeCode;
            private String majorBusinessIds;
            private String asset;
            private String businessLicenseNo;
            private String organizationCode;
            private String buildDate;
            private Object companyEmail;
            private String companyFax;
            private String companyLandline;
            private String logoImage;
            private String majorService;
            private Object educationId;
            private Object occupationId;
            private Object goodDes;
            private Object unitName;
            /**
             * grade1 to grade3 are int, while grade4 and grade5 are Object. The sample gives 0 for
             * the first three and null for the last two, so code that treats all five grades alike
             * must cast the last two and handle null where the first three can only be numbers.
             */
            private int grade1;
            private int grade2;
            private int grade3;
            private Object grade4;
            private Object grade5;
            private String positionDes;
            /**
             * int with a default of 0, which is also the sample value, so an entry whose status
             * was never set looks the same as one set to 0.
             */
            private int status;
            private Object serviceStatus;
            private String description;
            private Object transactionFees;
            private Object annualFeesFlag;
            private Object parentId;
            private Object approvalComments;
            private Object approvalId;
            private Object approvalTime;
            private Object praiseNum;
            private Object answerNum;
            /**
             * Kept as the raw String it was given; nothing here parses it into a date or checks
             * its format, and the same holds for modifyTime.
             */
            private String creatorTime;
            private Object creatorId;
            private String modifyTime;
            private Object modifyId;
            private Object tollApprovalId;
            private Object tollApprovalTime;
            private Object tollLimit;
            private Object tollValue;
            private Object tollEndTime;
            /**
             * Both expiry fields, businessExpireDate and businessExpireDate2, are plain Strings
             * that are empty in the sample. They are stored independently, and no code keeps them
             * in step.
             */
            private String businessExpireDate;
            private Object creditScope;
            private String adImage;
            private Object creatorName;
            private Object modifyName;
            private String majorBusiness;
            private Object userResources;
            private Object occupationName;
            private Object educationName;
            private Object grade1Name;
            private Object grade2Name;
            private Object grade3Name;
            private String businessExpireDate2;
            private Object isCollection;
            /**
             * int, shown as 1 in the sample, whereas isHaveBankCard next to it is Object and shown
             * as null. The two flags therefore need different handling: a plain comparison for
             * this one and a null check and cast for the other.
             */
            private int isHavePassword;
            private Object isHaveBankCard;
            /**
             * zja to qt are Object and null in the sample. Nothing links them to the records in
             * qualificationsVo2List, so a value set here is not reflected in that list, and the
             * reverse holds as well.
             */
            private Object zja;
            private Object zjb;
            private Object yyzz;
            private Object swdjz;
            private Object spaqxkz;
            private Object jyxkz;
            private Object qt;
            /**
             * The nested qualification records; null until set. In the sample the entry holds six
             * records, one of which has an empty imageUrl.
             */
            private List<QualificationsVo2ListBean> qualificationsVo2List;

            /**
             * Returns 0 for an entry whose id was never set; the sample entry has id 90.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getTelephone() {
                return telephone;
            }

            /**
             * Takes Object, so a String, a number or null all compile and are stored exactly as
             * given.
             */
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

            /**
             * int read as 0 when unset; the sample value is 12. No range check is made, so any int
             * is accepted by the setter.
             */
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

            public Object getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(Object contactPerson) {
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

            /**
             * The sample shows this as an empty string, so callers that test only for null will
             * treat an empty code as present.
             */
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

            public String getOrganizationCode() {
                return organizationCode;
            }

            public void setOrganizationCode(String organizationCode) {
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

            public String getCompanyFax() {
                return companyFax;
            }

            public void setCompanyFax(String companyFax) {
                this.companyFax = companyFax;
            }

            public String getCompanyLandline() {
                return companyLandline;
            }

            public void setCompanyLandline(String companyLandline) {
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

            /**
             * Plain int; the sample value is 0, which is also what an unset field reads as.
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
             * Returns Object; a caller that expects a number must check for null and cast, unlike
             * with getGrade1 to getGrade3.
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
             * Returns the raw int with no mapping to named states; the meaning of each value is
             * left to callers.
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
             * Returns null when no value was set, because this key has no sample entry to show a
             * default.
             */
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

            /**
             * Returns the stored text unchanged; an empty string, as in the sample, is returned as
             * empty and not as null.
             */
            public String getBusinessExpireDate() {
                return businessExpireDate;
            }

            public void setBusinessExpireDate(String businessExpireDate) {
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

            public String getBusinessExpireDate2() {
                return businessExpireDate2;
            }

            public void setBusinessExpireDate2(String businessExpireDate2) {
                this.businessExpireDate2 = businessExpireDate2;
            }

            public Object getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(Object isCollection) {
                this.isCollection = isCollection;
            }

            /**
             * Returns the raw int with no boolean view, so callers compare it with a value such as
             * the sample's 1 themselves. An unset field reads as 0.
             */
            public int getIsHavePassword() {
                return isHavePassword;
            }

            public void setIsHavePassword(int isHavePassword) {
                this.isHavePassword = isHavePassword;
            }

            /**
             * Returns Object, null in the sample; a caller must cast it before comparing, unlike
             * getIsHavePassword.
             */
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
             * Returns the stored list instance itself, so changes made through it alter this
             * entry's qualifications directly; the result is null if the setter was never called.
             */
            public List<QualificationsVo2ListBean> getQualificationsVo2List() {
                return qualificationsVo2List;
            }

            /**
             * Replaces the whole list reference; a null argument clears it, and an empty list
             * leaves the entry with zero qualifications.
             */
            public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
                this.qualificationsVo2List = qualificationsVo2List;
            }

            /**
             * One qualification record. The sample lists six under a single entry, each with a
             * name, an upper-case code, an image value and status 0.
             */
            public static class QualificationsVo2ListBean {
                /**
                 * name : 营业执照
                 * code : YYZZ
                 * imageUrl : 2b47cbb5329b4ac18de4805a7d5cd132
                 * status : 0
                 */

                private String name;
                /**
                 * Upper-case identifier as given in the sample. It is stored verbatim, with no
                 * case folding or validation, so any lookup by code must match it exactly.
                 */
                private String code;
                /**
                 * Stored exactly as given. In the sample it is a 32-character token rather than a
                 * full address, and one record has an empty string, so callers must handle an
                 * empty value as well as null before using it.
                 */
                private String imageUrl;
                /**
                 * int defaulting to 0, which is also every sample record's value, so an unset
                 * status cannot be told apart from 0.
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

                /**
                 * Returns the token or empty string unchanged; any prefixing or address building
                 * happens outside this class.
                 */
                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                /**
                 * Returns the raw int, 0 for each of the six sample records.
                 */
                public int getStatus() {
                    return status;
                }

                /**
                 * Accepts any int with no range check, so values other than the sample's 0 are
                 * stored exactly as given.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
