/*
 * Carries one page of reproduction records together with a status code and a message. The outer
 * bean holds stautscode, msg and a DataBean. The DataBean holds a page object, and the page holds
 * totalRow, an untyped inParam and a list of ListBean records. A reader walks getData(), then
 * getCbCustomerLivestockReproductionListPage(), then getList(), and each step can return null if
 * that level was never set. Every accessor reads or writes one field with no checks or
 * conversions.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * 繁殖记录
 */
public class BreedRecordListBean {

    /**
     * Defaults to 0 when never set; nothing in this class interprets the value or ties it to msg.
     */
    private int stautscode;
    /**
     * Null until setData is called, so the chain below it must be checked level by level.
     */
    private DataBean data;
    private String msg;

    public int getStautscode() {
        return stautscode;
    }

    public void setStautscode(int stautscode) {
        this.stautscode = stautscode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Middle layer that holds only the page object and adds no other fields.
     */
    public static class DataBean {

        private CbCustomerLivestockReproductionListPageBean CbCustomerLivestockReproductionListPage;

        public CbCustomerLivestockReproductionListPageBean getCbCustomerLivestockReproductionListPage() {
            return CbCustomerLivestockReproductionListPage;
        }

        /**
         * The parameter has the same spelling as the capitalized field, which is why the
         * assignment uses this. to reach the field.
         */
        public void setCbCustomerLivestockReproductionListPage(CbCustomerLivestockReproductionListPageBean CbCustomerLivestockReproductionListPage) {
            this.CbCustomerLivestockReproductionListPage = CbCustomerLivestockReproductionListPage;
        }

        /**
         * totalRow and list are set separately, and nothing keeps totalRow equal to list.size().
         */
        public static class CbCustomerLivestockReproductionListPageBean {

            private int totalRow;
            /**
             * Typed Object, so readers must check or cast whatever value was stored.
             */
            private Object inParam;
            /**
             * Null until setList runs; a null list and an empty list are distinct states callers
             * must handle before iterating.
             */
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

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One reproduction record as listed. Its fields match BreedRecordDetailBean's record,
             * except that expectedDate and creatorName are Strings here and this entry has loginId
             * instead of disinfection.
             */
            public static class ListBean {

                /**
                 * The int fields id, customerId, livestockId, creatorId and loginId default to 0,
                 * so an unset value reads the same as an explicit 0.
                 */
                private int id;
                private String earTag;
                private int customerId;
                private int livestockId;
                /**
                 * fetalTimes, gestation and calvingInterval are Strings; any numeric use needs
                 * parsing, which fails on non-numeric text.
                 */
                private String fetalTimes;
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
                 * expectedDate is a String here. A value taken from BreedRecordDetailBean's
                 * Object-typed field must be converted before setExpectedDate accepts it.
                 */
                private String expectedDate;
                private String calfSex;
                private String calfEarTag;
                private String calfWeaningDate;
                private int creatorId;
                private String creatorTime;
                /**
                 * modifyName stays an untyped Object, as in the detail record, so it must be cast
                 * before use.
                 */
                private Object modifyName;
                private int loginId;
                /**
                 * creatorName is a String here, so it can be shown directly, but it is null when
                 * never set.
                 */
                private String creatorName;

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

                public String getExpectedDate() {
                    return expectedDate;
                }

                public void setExpectedDate(String expectedDate) {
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

                /**
                 * Returns the stored int; 0 means either never set or set to 0.
                 */
                public int getLoginId() {
                    return loginId;
                }

                public void setLoginId(int loginId) {
                    this.loginId = loginId;
                }

                public String getCreatorName() {
                    return creatorName;
                }

                public void setCreatorName(String creatorName) {
                    this.creatorName = creatorName;
                }

                /**
                 * modifyName's accessors come last, out of field order; they pass the Object
                 * through unchanged.
                 */
                public Object getModifyName() {
                    return modifyName;
                }

                public void setModifyName(Object modifyName) {
                    this.modifyName = modifyName;
                }
            }
        }
    }
}
