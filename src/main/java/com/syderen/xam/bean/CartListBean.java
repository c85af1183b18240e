/*
 * Holds the cart in two levels: a list of seller groups, each with an infoList of items. Both
 * levels carry a local check flag. Most item fields have setters, so the screen can edit
 * quantities and ticks in place on the filled objects. Groups and items are not linked here, and
 * changing one level never updates the other.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The cart, grouped by seller; customerName is the seller's name.
 */
public class CartListBean {

    /**
     * Stays null until it is filled from outside this class, so getCbProductCartList can return
     * null.
     */
    private List<CbProductCartListBean> CbProductCartList;

    public List<CbProductCartListBean> getCbProductCartList() {
        return CbProductCartList;
    }

    public static class CbProductCartListBean {

        private String customerName;
        private List<InfoListBean> infoList;
        /**
         * Not sent by the server: whether the seller's group is ticked in the cart.
         */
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

        /**
         * Swaps in a new list reference and leaves the group's check unchanged.
         */
        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Sets only the group's flag; none of its items' check values change with it.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class InfoListBean {

            private int id;
            private int productId;
            private String productName;
            private String imageUrl;
            private String unitName;
            /**
             * In cents.
             */
            private int singlePrice;
            private int productNumber;
            private int leastNumber;
            private int supplyNumber;
            /**
             * 1 marks a poverty-relief product, shown with a tag.
             */
            private int povertyRelief;
            private int customerId;
            private int buyerId;
            private String tagCode;
            /**
             * Not sent by the server: whether the item is ticked in the cart.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            /**
             * Changes id only; productId has no setter and keeps its value.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getProductId() {
                return productId;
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

            /**
             * Takes cents, so a price of 12.50 is set as 1250, and an int holds at most
             * 2,147,483,647 cents.
             */
            public void setSinglePrice(int singlePrice) {
                this.singlePrice = singlePrice;
            }

            public int getProductNumber() {
                return productNumber;
            }

            /**
             * Stores any int as given, with no check against leastNumber or supplyNumber, so the
             * caller must keep those bounds.
             */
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

            /**
             * Read-only here: unlike most item fields it has no setter, so it keeps the value it
             * was filled with.
             */
            public int getPovertyRelief() {
                return povertyRelief;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public void setBuyerId(int buyerId) {
                this.buyerId = buyerId;
            }

            public String getTagCode() {
                return tagCode;
            }

            /**
             * Stores any string, null included, as the item's tagCode.
             */
            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * A check that was never set reads false, so every item starts unticked until setCheck
             * is called.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
