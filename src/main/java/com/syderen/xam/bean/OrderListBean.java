/*
 * Holds one page of order results as three nested levels of plain data holders. The outer wrapper
 * has one page object, the page has a row total and a list of order entries, and each order entry
 * has a list of line items. No method computes, validates or converts anything: each getter
 * returns exactly what its setter last stored. Fields that were never set stay null for object
 * types and 0 for int and long. Lists are stored and returned by reference, so changing a returned
 * list changes the bean's contents.
 */
package com.syderen.xam.bean;

import java.util.List;

// 订单列表
public class OrderListBean {

    /**
     * The field name starts with a capital letter, while its accessors are getCbOrderListPage and
     * setCbOrderListPage. Code that reads by field name sees the key CbOrderListPage, but
     * JavaBeans introspection derives the property name cbOrderListPage from the accessors.
     * Renaming either side changes which key maps here. The field stays null until the setter
     * runs.
     */
    private CbOrderListPageBean CbOrderListPage;

    public CbOrderListPageBean getCbOrderListPage() {
        return CbOrderListPage;
    }

    public void setCbOrderListPage(CbOrderListPageBean CbOrderListPage) {
        // The parameter has the same name as the field and hides it, so the this qualifier is what
        // makes this an assignment to the field. Without it the statement would only reassign the
        // parameter, and the field would stay null.
        this.CbOrderListPage = CbOrderListPage;
    }

    /**
     * Static nested, so it can be created without an OrderListBean instance. Nothing ties totalRow
     * to the size of list: totalRow can be 57 while list holds 10 entries, and no method here
     * checks or adjusts either one.
     */
    public static class CbOrderListPageBean {

        /**
         * Reads 0 when never set, so a missing total and a real total of zero look the same to
         * callers.
         */
        private int totalRow;
        /**
         * Typed Object, so it accepts any value including null; callers must check the runtime
         * type before using it as anything specific.
         */
        private Object inParam;
        /**
         * Null until setList is called, so readers have to handle both a null list and an empty
         * list as separate cases.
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
            // Returns the stored list itself, not a copy, so adding or removing entries through
            // the result changes this page.
            return list;
        }

        public void setList(List<ListBean> list) {
            // Keeps the caller's list reference, so later changes the caller makes to that list
            // also show up through getList.
            this.list = list;
        }

        /**
         * One order entry. Static nested, so it can be built without a page instance. The int
         * fields default to 0 and the Object-typed fields accept any value, so nothing here
         * enforces which fields are present or what types they hold.
         */
        public static class ListBean {

            private int id;
            private String code;
            private int sellId;
            private int buyerId;
            /**
             * finalPrice is an int with a largest value of 2147483647, while orderPrice is a long
             * that can hold larger amounts. Copying an orderPrice of 3000000000 into an int with a
             * cast would wrap it to a negative number, so keep the two types in mind when moving
             * values between them.
             */
            private int finalPrice;
            private long orderPrice;
            /**
             * status and handleStatus are raw ints: no constants or checks in this class give
             * their values meaning, so any int is accepted and an unset one reads 0.
             */
            private int status;
            private Object logisticsType;
            private int handleStatus;
            /**
             * All the time fields from createTime to completeTime are typed Object, so no date
             * type or format is enforced. Whatever was stored comes back unchanged, and callers
             * must inspect the type before formatting or comparing.
             */
            private Object createTime;
            private Object sellSureTime;
            private Object paymentTime;
            private Object consignTime;
            private Object receiptTime;
            private Object updateTime;
            private Object completeTime;
            /**
             * All the shipping fields are typed Object, so a value may arrive as text, a number or
             * null, and no accessor converts between these.
             */
            private Object shippingName;
            private Object shippingNo;
            private Object shippingCode;
            private Object shippingTel;
            private Object shippingConnect;
            private Object shippingType;
            private Object payMethod;
            /**
             * totalPrice, freight and totalNumber are Object, unlike the numeric orderPrice and
             * finalPrice, so arithmetic with them needs a type check and a conversion by the
             * caller. Nothing here sums line items into these totals.
             */
            private Object totalPrice;
            private Object freight;
            private Object creatorName;
            private Object modifyName;
            /**
             * buyerName and sellName are typed String, while creatorName, modifyName and
             * customerName are Object, so only these two can be used as text without a cast.
             */
            private String buyerName;
            private String sellName;
            private Object cbOrderAddressVo;
            private Object totalNumber;
            private Object customerName;
            /**
             * Line items of this order; null until setInfoList runs. Each item carries its own
             * orderId, which no code here checks against this entry's id.
             */
            private List<InfoListBean> infoList;
            /**
             * A plain int separate from buyerId. Nothing in this class links the two, and both
             * read 0 when never set.
             */
            private int customerBuyerId;

            public int getCustomerBuyerId() {
                return customerBuyerId;
            }

            public void setCustomerBuyerId(int customerBuyerId) {
                this.customerBuyerId = customerBuyerId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getSellId() {
                return sellId;
            }

            public void setSellId(int sellId) {
                this.sellId = sellId;
            }

            public int getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(int buyerId) {
                this.buyerId = buyerId;
            }

            public int getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(int finalPrice) {
                this.finalPrice = finalPrice;
            }

            /**
             * Returns a long; assigning the result to an int needs an explicit cast, which drops
             * the high bits for values above 2147483647.
             */
            public long getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(long orderPrice) {
                this.orderPrice = orderPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(Object logisticsType) {
                this.logisticsType = logisticsType;
            }

            public int getHandleStatus() {
                return handleStatus;
            }

            public void setHandleStatus(int handleStatus) {
                this.handleStatus = handleStatus;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getSellSureTime() {
                return sellSureTime;
            }

            public void setSellSureTime(Object sellSureTime) {
                this.sellSureTime = sellSureTime;
            }

            public Object getPaymentTime() {
                return paymentTime;
            }

            public void setPaymentTime(Object paymentTime) {
                this.paymentTime = paymentTime;
            }

            public Object getConsignTime() {
                return consignTime;
            }

            public void setConsignTime(Object consignTime) {
                this.consignTime = consignTime;
            }

            public Object getReceiptTime() {
                return receiptTime;
            }

            public void setReceiptTime(Object receiptTime) {
                this.receiptTime = receiptTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(Object completeTime) {
                this.completeTime = completeTime;
            }

            public Object getShippingName() {
                return shippingName;
            }

            public void setShippingName(Object shippingName) {
                this.shippingName = shippingName;
            }

            public Object getShippingNo() {
                return shippingNo;
            }

            public void setShippingNo(Object shippingNo) {
                this.shippingNo = shippingNo;
            }

            public Object getShippingCode() {
                return shippingCode;
            }

            public void setShippingCode(Object shippingCode) {
                this.shippingCode = shippingCode;
            }

            public Object getShippingTel() {
                return shippingTel;
            }

            public void setShippingTel(Object shippingTel) {
                this.shippingTel = shippingTel;
            }

            public Object getShippingConnect() {
                return shippingConnect;
            }

            public void setShippingConnect(Object shippingConnect) {
                this.shippingConnect = shippingConnect;
            }

            public Object getShippingType() {
                return shippingType;
            }

            public void setShippingType(Object shippingType) {
                this.shippingType = shippingType;
            }

            public Object getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(Object payMethod) {
                this.payMethod = payMethod;
            }

            public Object getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Object totalPrice) {
                this.totalPrice = totalPrice;
            }

            public Object getFreight() {
                return freight;
            }

            public void setFreight(Object freight) {
                this.freight = freight;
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

            public String getBuyerName() {
                return buyerName;
            }

            public void setBuyerName(String buyerName) {
                this.buyerName = buyerName;
            }

            public String getSellName() {
                return sellName;
            }

            public void setSellName(String sellName) {
                this.sellName = sellName;
            }

            public Object getCbOrderAddressVo() {
                return cbOrderAddressVo;
            }

            public void setCbOrderAddressVo(Object cbOrderAddressVo) {
                this.cbOrderAddressVo = cbOrderAddressVo;
            }

            public Object getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(Object totalNumber) {
                this.totalNumber = totalNumber;
            }

            public Object getCustomerName() {
                return customerName;
            }

            public void setCustomerName(Object customerName) {
                this.customerName = customerName;
            }

            /**
             * Returns the stored list reference, not a copy, and returns null if setInfoList was
             * never called.
             */
            public List<InfoListBean> getInfoList() {
                return infoList;
            }

            public void setInfoList(List<InfoListBean> infoList) {
                this.infoList = infoList;
            }

            /**
             * One line item of an order. Static nested, so it can be created without an order
             * entry instance.
             */
            public static class InfoListBean {

                private int id;
                private int orderId;
                private int productId;
                private String productName;
                /**
                 * singlePrice, productNumber and itemPrice are stored independently. No method
                 * multiplies or checks them, so singlePrice 5 and productNumber 3 do not force
                 * itemPrice to 15; whatever the setters received is returned.
                 */
                private int singlePrice;
                private String productUnitName;
                private int productUnitId;
                private int productNumber;
                /**
                 * This finalPrice is typed Object, while the order entry's finalPrice is an int,
                 * so the two fields with the same name need different handling by callers.
                 */
                private Object finalPrice;
                private int itemPrice;
                private int purpose;
                private Object creatorName;
                private Object modifyName;
                /**
                 * Stored as plain text with no format check; the getter returns it unchanged,
                 * possibly null.
                 */
                private String imageUrl;
                private Object contactName;
                private Object contactTelephone;
                private Object contactAddress;
                private String tagCode;
                /**
                 * A plain int with no values defined in this class; it reads 0 when never set.
                 */
                private int povertyRelief;

                public int getPovertyRelief() {
                    return povertyRelief;
                }

                public void setPovertyRelief(int povertyRelief) {
                    this.povertyRelief = povertyRelief;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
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

                public int getSinglePrice() {
                    return singlePrice;
                }

                public void setSinglePrice(int singlePrice) {
                    this.singlePrice = singlePrice;
                }

                public String getProductUnitName() {
                    return productUnitName;
                }

                public void setProductUnitName(String productUnitName) {
                    this.productUnitName = productUnitName;
                }

                public int getProductUnitId() {
                    return productUnitId;
                }

                public void setProductUnitId(int productUnitId) {
                    this.productUnitId = productUnitId;
                }

                public int getProductNumber() {
                    return productNumber;
                }

                public void setProductNumber(int productNumber) {
                    this.productNumber = productNumber;
                }

                public Object getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(Object finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public int getItemPrice() {
                    return itemPrice;
                }

                public void setItemPrice(int itemPrice) {
                    this.itemPrice = itemPrice;
                }

                public int getPurpose() {
                    return purpose;
                }

                public void setPurpose(int purpose) {
                    this.purpose = purpose;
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

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public Object getContactName() {
                    return contactName;
                }

                public void setContactName(Object contactName) {
                    this.contactName = contactName;
                }

                public Object getContactTelephone() {
                    return contactTelephone;
                }

                public void setContactTelephone(Object contactTelephone) {
                    this.contactTelephone = contactTelephone;
                }

                public Object getContactAddress() {
                    return contactAddress;
                }

                public void setContactAddress(Object contactAddress) {
                    this.contactAddress = contactAddress;
                }

                public String getTagCode() {
                    return tagCode;
                }

                public void setTagCode(String tagCode) {
                    this.tagCode = tagCode;
                }
            }
        }
    }
}
