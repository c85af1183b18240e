/*
 * Holds the detail of one reproduction record. BreedRecordDetailBean wraps a single
 * CbCustomerLivestockReproductionVoBean, whose fields are set and read one by one through plain
 * accessors. Most values, including dates and counts such as fetalTimes and calvingInterval, are
 * kept as Strings, so the caller does any date handling or arithmetic after parsing. The record
 * fields largely match BreedRecordListBean's ListBean. Here, though, expectedDate and creatorName
 * are typed Object where the list entry has Strings, and this record has disinfection where the
 * list entry has loginId.
 */
package com.syderen.xam.bean;

/**
 * The wrapped record reference stays null until setCbCustomerLivestockReproductionVo is called, so
 * readers must check it first.
 */
public class BreedRecordDetailBean {

    private CbCustomerLivestockReproductionVoBean CbCustomerLivestockReproductionVo;

    public CbCustomerLivestockReproductionVoBean getCbCustomerLivestockReproductionVo() {
        return CbCustomerLivestockReproductionVo;
    }

    /**
     * The parameter has the same name as the field, so the setter needs this. to write the field
     * instead of reassigning the parameter.
     */
    public void setCbCustomerLivestockReproductionVo(CbCustomerLivestockReproductionVoBean CbCustomerLivestockReproductionVo) {
        this.CbCustomerLivestockReproductionVo = CbCustomerLivestockReproductionVo;
    }

    /**
     * Each accessor reads or writes its field directly with no validation. Unset ints (id,
     * customerId, livestockId, creatorId) read as 0, and unset references read as null.
     */
    public static class CbCustomerLivestockReproductionVoBean {

        private int id;
        private String earTag;
        private int customerId;
        private int livestockId;
        /**
         * fetalTimes is a String, not a number. Comparing or adding counts needs Integer.parseInt
         * or similar, which throws NumberFormatException on non-numeric text.
         */
        private String fetalTimes;
        /**
         * Dates such as produceDate, breedingDate and recentProduceDate are Strings in whatever
         * format the setter received; no field here orders or checks them.
         */
        private String produceDate;
        private String gestation;
        private String breedingDate;
        private String breeder;
        private String breederNum;
        private String bullEarTag;
        private String pregnancy;
        private String reproductionStatus;
        private String calvingInterval;
        private String recentProduceDate;
        private String abortionDate;
        private String abortionReason;
        /**
         * expectedDate is Object, unlike the String date fields around it, so it may hold any type
         * and must be cast before use.
         */
        private Object expectedDate;
        private String calfSex;
        private String calfEarTag;
        private String calfWeaningDate;
        private int creatorId;
        private String creatorTime;
        /**
         * modifyName, disinfection and creatorName are untyped. Copying creatorName into
         * BreedRecordListBean's String field needs a cast or String.valueOf, and String.valueOf
         * turns null into the text "null".
         */
        private Object modifyName;
        private Object disinfection;
        private Object creatorName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEarTag() {
            return earTag;
        }

        public void setEarTag(String earTag) {
            this.earTag = earTag;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getLivestockId() {
            return livestockId;
        }

        public void setLivestockId(int livestockId) {
            this.livestockId = livestockId;
        }

        public String getFetalTimes() {
            return fetalTimes;
        }

        public void setFetalTimes(String fetalTimes) {
            this.fetalTimes = fetalTimes;
        }

        public String getProduceDate() {
            return produceDate;
        }

        public void setProduceDate(String produceDate) {
            this.produceDate = produceDate;
        }

        public String getGestation() {
            return gestation;
        }

        public void setGestation(String gestation) {
            this.gestation = gestation;
        }

        public String getBreedingDate() {
            return breedingDate;
        }

        public void setBreedingDate(String breedingDate) {
            this.breedingDate = breedingDate;
        }

        public String getBreeder() {
            return breeder;
        }

        public void setBreeder(String breeder) {
            this.breeder = breeder;
        }

        public String getBreederNum() {
            return breederNum;
        }

        public void setBreederNum(String breederNum) {
            this.breederNum = breederNum;
        }

        public String getBullEarTag() {
            return bullEarTag;
        }

        public void setBullEarTag(String bullEarTag) {
            this.bullEarTag = bullEarTag;
        }

        public String getPregnancy() {
            return pregnancy;
        }

        public void setPregnancy(String pregnancy) {
            this.pregnancy = pregnancy;
        }

        public String getReproductionStatus() {
            return reproductionStatus;
        }

        public void setReproductionStatus(String reproductionStatus) {
            this.reproductionStatus = reproductionStatus;
        }

        public String getCalvingInterval() {
            return calvingInterval;
        }

        public void setCalvingInterval(String calvingInterval) {
            this.calvingInterval = calvingInterval;
        }

        public String getRecentProduceDate() {
            return recentProduceDate;
        }

        public void setRecentProduceDate(String recentProduceDate) {
            this.recentProduceDate = recentProduceDate;
        }

        public String getAbortionDate() {
            return abortionDate;
        }

        public void setAbortionDate(String abortionDate) {
            this.abortionDate = abortionDate;
        }

        public String getAbortionReason() {
            return abortionReason;
        }

        public void setAbortionReason(String abortionReason) {
            this.abortionReason = abortionReason;
        }

        /**
         * Returns the stored Object unchanged; callers must not assume it is a String.
         */
        public Object getExpectedDate() {
            return expectedDate;
        }

        public void setExpectedDate(Object expectedDate) {
            this.expectedDate = expectedDate;
        }

        public String getCalfSex() {
            return calfSex;
        }

        public void setCalfSex(String calfSex) {
            this.calfSex = calfSex;
        }

        public String getCalfEarTag() {
            return calfEarTag;
        }

        public void setCalfEarTag(String calfEarTag) {
            this.calfEarTag = calfEarTag;
        }

        public String getCalfWeaningDate() {
            return calfWeaningDate;
        }

        public void setCalfWeaningDate(String calfWeaningDate) {
            this.calfWeaningDate = calfWeaningDate;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        /**
         * Returns whatever was stored, or null if setDisinfection was never called.
         */
        public Object getDisinfection() {
            return disinfection;
        }

        public void setDisinfection(Object disinfection) {
            this.disinfection = disinfection;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }
    }
}
