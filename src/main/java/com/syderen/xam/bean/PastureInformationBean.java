/*
 * Plain holders for farm records attached to a customer: an outer object keeps a list of nested
 * farm entries, and each entry keeps its own ids, contact strings and creator details. Nothing
 * here validates, converts or copies. Each setter stores the value it is given, and each getter
 * hands back that same value. Unset int fields read 0, and unset String, Object and list fields
 * read null.
 */
package com.syderen.xam.bean;

import java.util.List;

public class PastureInformationBean {


    /**
     * The field name starts with a capital letter and the accessors keep it in their own names.
     * Renaming any of them changes the public getter and setter signatures.
     */
    private List<CbCustomerFarmListBean> CbCustomerFarmList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents. It is null until the setter has been called.
     */
    public List<CbCustomerFarmListBean> getCbCustomerFarmList() {
        return CbCustomerFarmList;
    }

    public void setCbCustomerFarmList(List<CbCustomerFarmListBean> CbCustomerFarmList) {
        this.CbCustomerFarmList = CbCustomerFarmList;
    }

    /**
     * One farm entry. It is static, so it can be created on its own without an outer
     * PastureInformationBean, and it holds no reference back to any list.
     */
    public static class CbCustomerFarmListBean {

        private int id;
        private int customerId;
        private String farmType;
        private String factoryManager;
        private String telephone;
        private String technologyManager;
        private String positionDes;
        private int creatorId;
        private String creatorTime;
        private String creatorName;
        /**
         * Typed as Object, unlike creatorName, so any value type can be stored. Callers must check
         * or cast the result of getModifyName before using it as text.
         */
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

        public String getFarmType() {
            return farmType;
        }

        public void setFarmType(String farmType) {
            this.farmType = farmType;
        }

        public String getFactoryManager() {
            return factoryManager;
        }

        public void setFactoryManager(String factoryManager) {
            this.factoryManager = factoryManager;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTechnologyManager() {
            return technologyManager;
        }

        public void setTechnologyManager(String technologyManager) {
            this.technologyManager = technologyManager;
        }

        public String getPositionDes() {
            return positionDes;
        }

        public void setPositionDes(String positionDes) {
            this.positionDes = positionDes;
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
