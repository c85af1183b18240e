package com.syderen.xam.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class CartListBean {

    private List<CbProductCartListBean> CbProductCartList;

    public List<CbProductCartListBean> getCbProductCartList() {
        return CbProductCartList;
    }

    public void setCbProductCartList(List<CbProductCartListBean> CbProductCartList) {
        this.CbProductCartList = CbProductCartList;
    }

    public static class CbProductCartListBean {

        private String customerName;
        private List<InfoListBean> infoList;
        private boolean check;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class InfoListBean {

            private int id;
            private int productId;
            private String productName;
            private String imageUrl;
            private String unitName;
            private int singlePrice;
            private int productNumber;
            private int leastNumber;
            private int supplyNumber;
            private int povertyRelief;
            private int customerId;
            private int buyerId;
            private String tagCode;
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public int getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(int singlePrice) {
                this.singlePrice = singlePrice;
            }

            public int getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(int productNumber) {
                this.productNumber = productNumber;
            }

            public int getLeastNumber() {
                return leastNumber;
            }

            public void setLeastNumber(int leastNumber) {
                this.leastNumber = leastNumber;
            }

            public int getSupplyNumber() {
                return supplyNumber;
            }

            public void setSupplyNumber(int supplyNumber) {
                this.supplyNumber = supplyNumber;
            }

            public int getPovertyRelief() {
                return povertyRelief;
            }

            public void setPovertyRelief(int povertyRelief) {
                this.povertyRelief = povertyRelief;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public int getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(int buyerId) {
                this.buyerId = buyerId;
            }

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
