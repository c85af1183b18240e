/*
 * Models a paged list of fattening weighing records as three levels of nested holders. The top
 * level carries a status code, a message and a data object; the data object wraps one page object;
 * and the page holds the record list plus a total row count. Reading a record means calling
 * getData(), then getCbCustomerLivestockFatteningListPage(), then getList(), and any step returns
 * null if it was never set. No level computes or checks anything, and each getter returns the
 * reference last stored.
 */
package com.syderen.xam.bean;

import java.util.List;

public class FattenRecordListBean {

    /**
     * The status code and message are stored as given. Nothing here compares the code against any
     * value or ties msg to it.
     */
    private int stautscode;
    private String msg;
    /**
     * Null until set, so callers reading the page must check it before going deeper.
     */
    private DataBean data;

    public int getStautscode() {
        return stautscode;
    }

    public void setStautscode(int stautscode) {
        this.stautscode = stautscode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CbCustomerLivestockFatteningListPageBean CbCustomerLivestockFatteningListPage;

        public CbCustomerLivestockFatteningListPageBean getCbCustomerLivestockFatteningListPage() {
            return CbCustomerLivestockFatteningListPage;
        }

        public void setCbCustomerLivestockFatteningListPage(CbCustomerLivestockFatteningListPageBean CbCustomerLivestockFatteningListPage) {
            this.CbCustomerLivestockFatteningListPage = CbCustomerLivestockFatteningListPage;
        }

        public static class CbCustomerLivestockFatteningListPageBean {

            /**
             * Typed as Object, so whatever was assigned is returned unchanged and must be
             * type-checked before use.
             */
            private Object inParam;
            /**
             * The setter stores the caller's list reference and the getter returns that same
             * reference. Adding to or clearing the returned list therefore changes the page held
             * here. An unset list reads null, not empty.
             */
            private List<ListBean> list;
            /**
             * Held apart from list, and nothing here keeps it equal to list.size(). A page holding
             * 10 entries can carry a totalRow of 57 if that is what was set. Use list.size() for
             * the entries on hand and totalRow for the overall count.
             */
            private int totalRow;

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
             * One record row. It uses the same field names as the detail bean's record but several
             * different types, so values cannot be copied across without conversion.
             */
            public static class ListBean {

                private int id;
                private String earTag;
                private int customerId;
                private int livestockId;
                private String weighingTime;
                /**
                 * A double here, so a weight such as 12.5 is kept whole. Copying it into an int
                 * field elsewhere needs an explicit conversion, which drops the fraction.
                 */
                private double weighingWeight;
                /**
                 * A String, not a number, so arithmetic needs parsing first. For example,
                 * Integer.parseInt("30") gives 30, while a non-numeric or null value throws
                 * NumberFormatException.
                 */
                private String monthWeight;
                private int creatorId;
                private String creatorTime;
                private String opName;
                /**
                 * An int, so an absent value reads 0 and cannot be told apart from a real 0.
                 */
                private int loginId;
                /**
                 * Both unit fields are Object-typed and default to null. Readers must check the
                 * runtime type before casting.
                 */
                private Object weightingUnit;
                private Object monthWeightUnit;
                private String creatorName;
                private Object modifyName;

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

                public double getWeighingWeight() {
                    return weighingWeight;
                }

                public void setWeighingWeight(double weighingWeight) {
                    this.weighingWeight = weighingWeight;
                }

                public String getMonthWeight() {
                    return monthWeight;
                }

                public void setMonthWeight(String monthWeight) {
                    this.monthWeight = monthWeight;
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

                public String getOpName() {
                    return opName;
                }

                public void setOpName(String opName) {
                    this.opName = opName;
                }

                public int getLoginId() {
                    return loginId;
                }

                public void setLoginId(int loginId) {
                    this.loginId = loginId;
                }

                public Object getWeightingUnit() {
                    return weightingUnit;
                }

                public void setWeightingUnit(Object weightingUnit) {
                    this.weightingUnit = weightingUnit;
                }

                public Object getMonthWeightUnit() {
                    return monthWeightUnit;
                }

                public void setMonthWeightUnit(Object monthWeightUnit) {
                    this.monthWeightUnit = monthWeightUnit;
                }

                public String getCreatorName() {
                    return creatorName;
                }

                public void setCreatorName(String creatorName) {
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
    }
}
