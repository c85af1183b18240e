/*
 * Holds one fattening weighing record as plain data. The outer class wraps a single nested record
 * instance, and the nested class stores the record's fields with no logic beyond getting and
 * setting them. Nothing is computed, validated or shared, and each getter returns exactly what its
 * setter last stored. Unset fields keep Java defaults: 0 for int and null for references.
 */
package com.syderen.xam.bean;

/**
 * Its only state is one nested record reference, which stays null until the setter is called, so
 * callers must check it before reading fields through it.
 */
public class FattenRecordDetailBean {

    private CbCustomerLivestockFatteningVoBean CbCustomerLivestockFatteningVo;

    public CbCustomerLivestockFatteningVoBean getCbCustomerLivestockFatteningVo() {
        return CbCustomerLivestockFatteningVo;
    }

    public void setCbCustomerLivestockFatteningVo(CbCustomerLivestockFatteningVoBean CbCustomerLivestockFatteningVo) {
        this.CbCustomerLivestockFatteningVo = CbCustomerLivestockFatteningVo;
    }

    /**
     * Static nested, so it can be created and filled on its own and then handed to the outer
     * setter.
     */
    public static class CbCustomerLivestockFatteningVoBean {

        private int id;
        private String earTag;
        private int customerId;
        private int livestockId;
        private String weighingTime;
        /**
         * Weight is an int here, so a weighing such as 12.5 must be converted before it can be
         * stored; a plain (int) cast gives 12. The list bean's row uses double for the field of
         * the same name.
         */
        private int weighingWeight;
        private int monthWeight;
        /**
         * Typed as Object, so any value can be stored. Readers must check the runtime type before
         * casting, and an unset value reads null.
         */
        private Object creatorId;
        private Object creatorTime;
        private String opName;
        private Object creatorName;
        private Object modifyName;
        /**
         * The unit is kept apart from the numeric weight, so weighingWeight alone does not say
         * which unit it is in. Read both together.
         */
        private String weightingUnit;

        public String getWeightingUnit() {
            return weightingUnit;
        }

        public void setWeightingUnit(String weightingUnit) {
            this.weightingUnit = weightingUnit;
        }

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

        public String getWeighingTime() {
            return weighingTime;
        }

        public void setWeighingTime(String weighingTime) {
            this.weighingTime = weighingTime;
        }

        public int getWeighingWeight() {
            return weighingWeight;
        }

        public void setWeighingWeight(int weighingWeight) {
            this.weighingWeight = weighingWeight;
        }

        public int getMonthWeight() {
            return monthWeight;
        }

        public void setMonthWeight(int monthWeight) {
            this.monthWeight = monthWeight;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
        }

        public Object getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(Object creatorTime) {
            this.creatorTime = creatorTime;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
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
}
