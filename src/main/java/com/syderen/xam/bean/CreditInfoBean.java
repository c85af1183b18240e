/*
 * Carries one detail record alongside a list of education entries as plain data. The outer class
 * holds a single CbCustomerCreditInfoVoBean and a List of EducationListBean. Every accessor in all
 * three classes only stores or returns its own field, with no checks or copies. The detail record
 * mixes int flags and ids, String fields for quantities and text, and Object fields whose type is
 * not fixed here, so readers must convert each field according to its type.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Both properties start null in a new instance, so a caller reading
 * getCbCustomerCreditInfoVo().getName() or looping over getEducationList() must check for null
 * first.
 */
public class CreditInfoBean {

    /**
     * The capitalized field name differs from the accessor-derived property name
     * cbCustomerCreditInfoVo, so binding by field and binding by accessor look for different keys.
     */
    private CbCustomerCreditInfoVoBean CbCustomerCreditInfoVo;
    /**
     * Stored and returned by reference through its accessors, so the list a caller passes in and
     * the one read back later are the same object.
     */
    private List<EducationListBean> educationList;

    public CbCustomerCreditInfoVoBean getCbCustomerCreditInfoVo() {
        return CbCustomerCreditInfoVo;
    }

    public void setCbCustomerCreditInfoVo(CbCustomerCreditInfoVoBean CbCustomerCreditInfoVo) {
        this.CbCustomerCreditInfoVo = CbCustomerCreditInfoVo;
    }

    public List<EducationListBean> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<EducationListBean> educationList) {
        this.educationList = educationList;
    }

    /**
     * A flat record with no behaviour. Flags whose names begin with has are int rather than
     * boolean, and nothing here limits them to 0 or 1, so how a nonzero value is read is up to the
     * caller.
     */
    public static class CbCustomerCreditInfoVoBean {

        private int id;
        private int customerId;
        private String name;
        /**
         * Identity and contact values are kept as raw String, with no format or length check in
         * this class.
         */
        private String legalPersonIdcard;
        private String contactTelephone;
        private int maritalStatus;
        private int hasOldman;
        private int hasFund;
        private int hasSocial;
        private int hasChild;
        /**
         * eduId and childEduId are plain int ids that read 0 when unset. Nothing in this class
         * looks them up in educationList, so matching them against EducationListBean.getId is left
         * to the caller.
         */
        private int eduId;
        private int childEduId;
        /**
         * Each int flag from here on is followed by an Object value field: hasCredit by
         * creditValue, hasCarLoan by carValue, hasPlatformLoan by platformValue, and
         * hasPlatformCredit by platformCreditValue. A new instance reads 0 for each flag and null
         * for each value, so neither field alone shows whether data was supplied.
         */
        private int hasCredit;
        private Object creditValue;
        private int hasCarLoan;
        private Object carValue;
        private int hasPlatformLoan;
        private Object platformValue;
        private int hasPlatformCredit;
        private Object platformCreditValue;
        /**
         * grade1 to grade3 are int and grade4 and grade5 are Object, the same split as in the shop
         * list rows.
         */
        private int grade1;
        private int grade2;
        private int grade3;
        private Object grade4;
        private Object grade5;
        private String positionDes;
        /**
         * status is Object here, while EducationListBean keeps its status as int, so the same name
         * needs different handling in the two classes.
         */
        private Object status;
        /**
         * houseArea, carKilometers, carUseYear, cattleNum, cowNum, adultCattleNum, burdockNum and
         * annualSalary are String. Integer.parseInt on them throws NumberFormatException for null,
         * empty or non-digit text; for example, "12" yields 12 while "12.5" fails.
         */
        private String houseType;
        private String houseArea;
        private String carBrand;
        private String carType;
        private String carKilometers;
        private String carUseYear;
        private int hasFarm;
        private int farmType;
        /**
         * farmArea is Object while hasFarm and farmType are int, so an unset farm section reads 0,
         * 0 and null together.
         */
        private Object farmArea;
        private String cattleNum;
        /**
         * bullNum is Object although the neighbouring counts are String, so it needs a runtime
         * type check rather than parsing before use.
         */
        private Object bullNum;
        private String cowNum;
        private String adultCattleNum;
        private String burdockNum;
        private String annualSalary;
        /**
         * Unlike the shop list rows, modifyTime is String and modifyId is int here, so an
         * unmodified record reads null and 0 for them; only creatorName and modifyName stay
         * Object.
         */
        private String creatorTime;
        private int creatorId;
        private String modifyTime;
        private int modifyId;
        private Object creatorName;
        private Object modifyName;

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

        public String getLegalPersonIdcard() {
            return legalPersonIdcard;
        }

        public void setLegalPersonIdcard(String legalPersonIdcard) {
            this.legalPersonIdcard = legalPersonIdcard;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public int getHasOldman() {
            return hasOldman;
        }

        public void setHasOldman(int hasOldman) {
            this.hasOldman = hasOldman;
        }

        public int getHasFund() {
            return hasFund;
        }

        public void setHasFund(int hasFund) {
            this.hasFund = hasFund;
        }

        public int getHasSocial() {
            return hasSocial;
        }

        public void setHasSocial(int hasSocial) {
            this.hasSocial = hasSocial;
        }

        public int getHasChild() {
            return hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public int getEduId() {
            return eduId;
        }

        public void setEduId(int eduId) {
            this.eduId = eduId;
        }

        public int getChildEduId() {
            return childEduId;
        }

        public void setChildEduId(int childEduId) {
            this.childEduId = childEduId;
        }

        public int getHasCredit() {
            return hasCredit;
        }

        public void setHasCredit(int hasCredit) {
            this.hasCredit = hasCredit;
        }

        public Object getCreditValue() {
            return creditValue;
        }

        public void setCreditValue(Object creditValue) {
            this.creditValue = creditValue;
        }

        public int getHasCarLoan() {
            return hasCarLoan;
        }

        public void setHasCarLoan(int hasCarLoan) {
            this.hasCarLoan = hasCarLoan;
        }

        public Object getCarValue() {
            return carValue;
        }

        public void setCarValue(Object carValue) {
            this.carValue = carValue;
        }

        public int getHasPlatformLoan() {
            return hasPlatformLoan;
        }

        public void setHasPlatformLoan(int hasPlatformLoan) {
            this.hasPlatformLoan = hasPlatformLoan;
        }

        public Object getPlatformValue() {
            return platformValue;
        }

        public void setPlatformValue(Object platformValue) {
            this.platformValue = platformValue;
        }

        public int getHasPlatformCredit() {
            return hasPlatformCredit;
        }

        public void setHasPlatformCredit(int hasPlatformCredit) {
            this.hasPlatformCredit = hasPlatformCredit;
        }

        public Object getPlatformCreditValue() {
            return platformCreditValue;
        }

        public void setPlatformCreditValue(Object platformCreditValue) {
            this.platformCreditValue = platformCreditValue;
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public void setHouseArea(String houseArea) {
            this.houseArea = houseArea;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarKilometers() {
            return carKilometers;
        }

        public void setCarKilometers(String carKilometers) {
            this.carKilometers = carKilometers;
        }

        public String getCarUseYear() {
            return carUseYear;
        }

        public void setCarUseYear(String carUseYear) {
            this.carUseYear = carUseYear;
        }

        public int getHasFarm() {
            return hasFarm;
        }

        public void setHasFarm(int hasFarm) {
            this.hasFarm = hasFarm;
        }

        public int getFarmType() {
            return farmType;
        }

        public void setFarmType(int farmType) {
            this.farmType = farmType;
        }

        public Object getFarmArea() {
            return farmArea;
        }

        public void setFarmArea(Object farmArea) {
            this.farmArea = farmArea;
        }

        public String getCattleNum() {
            return cattleNum;
        }

        public void setCattleNum(String cattleNum) {
            this.cattleNum = cattleNum;
        }

        public Object getBullNum() {
            return bullNum;
        }

        public void setBullNum(Object bullNum) {
            this.bullNum = bullNum;
        }

        public String getCowNum() {
            return cowNum;
        }

        public void setCowNum(String cowNum) {
            this.cowNum = cowNum;
        }

        public String getAdultCattleNum() {
            return adultCattleNum;
        }

        public void setAdultCattleNum(String adultCattleNum) {
            this.adultCattleNum = adultCattleNum;
        }

        public String getBurdockNum() {
            return burdockNum;
        }

        public void setBurdockNum(String burdockNum) {
            this.burdockNum = burdockNum;
        }

        public String getAnnualSalary() {
            return annualSalary;
        }

        public void setAnnualSalary(String annualSalary) {
            this.annualSalary = annualSalary;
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
     * A small record of id, name, status and audit fields, held in the outer class's
     * educationList; each instance is independent of the credit record.
     */
    public static class EducationListBean {

        private int id;
        private String name;
        /**
         * status is int, so an unset entry reads 0 and cannot be told apart from an explicit 0.
         */
        private int status;
        private String creatorTime;
        private int creatorId;
        /**
         * modifyId is int and modifyTime is String, matching the credit record's audit types
         * rather than those of the shop list rows.
         */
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
         * Returns Object like getCreatorName, so a null check must come before any string use.
         */
        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }
    }
}
