/*
 * Maps the detail of one order. A single wrapper holds the order's code, seller, status codes,
 * prices, timestamps, shipping and payment fields, and ear tags, together with a delivery address,
 * a refund and the product lines. The status and handleStatus codes together decide which stage
 * applies. Each nested object or list is filled only when the response carries its key.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Detail of one order. Prices are in cents.
 */
public class TempBean {

    /**
     * Null when the wrapper key is absent, so check it before reading any order field.
     */
    private CbOrderVoBean CbOrderVo;

    public CbOrderVoBean getCbOrderVo() {
        return CbOrderVo;
    }

    public static class CbOrderVoBean {

        private String code;
        /**
         * sellId defaults to 0 when absent, so a missing key can't be told apart from an id of 0.
         */
        private int sellId;
        private String sellName;
        /**
         * 0 to be confirmed, 1 to be paid, 2 to be shipped, 3 to be received, 5 being returned, 7
         * finished (see handleStatus).
         */
        private int status;
        /**
         * Return handling of a finished order: below 0 no return, 0 return asked for, 1 return
         * refused, 2 return agreed and under way, 3 returned.
         */
        private int handleStatus;
        /**
         * orderPrice is the price asked; finalPrice the price confirmed by the seller, the one paid
         * and shown from status 1 on.
         */
        private long orderPrice;
        /**
         * An int while orderPrice is a long; in cents an int tops out at 2147483647, that is
         * 21474836.47 yuan.
         */
        private int finalPrice;
        /**
         * Freight in cents, 0 when the key is absent.
         */
        private int freight;
        /**
         * The four times are strings as sent, with no parsing, and each is null when the server
         * leaves it out.
         */
        private String createTime;
        private String paymentTime;
        private String consignTime;
        private String receiptTime;
        /**
         * Shipping and payment fields are plain strings, each null when not sent.
         */
        private String shippingName;
        private String shippingCode;
        private String shippingType;
        private String payMethod;
        private String description;
        /**
         * Ear tags as strings; null, not empty, when the key is absent.
         */
        private List<String> earTagList;
        private CbOrderAddressVoBean CbOrderAddressVo;
        /**
         * Null when the response has no refund object, so guard before reading its fields.
         */
        private CbOrderRefundVoBean CbOrderRefundVo;
        private List<InfoListBean> infoList;

        public String getCode() {
            return code;
        }

        public int getSellId() {
            return sellId;
        }

        public String getSellName() {
            return sellName;
        }

        /**
         * Returns 0 when absent, which reads as to be confirmed.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Returns 0 when absent, which reads as return asked for, so a missing key can't be told
         * apart from a real request.
         */
        public int getHandleStatus() {
            return handleStatus;
        }

        /**
         * Returned as a long, so a sum that mixes it with the int prices is computed in long.
         */
        public long getOrderPrice() {
            return orderPrice;
        }

        public int getFinalPrice() {
            return finalPrice;
        }

        public int getFreight() {
            return freight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getConsignTime() {
            return consignTime;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public String getShippingType() {
            return shippingType;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getEarTagList() {
            return earTagList;
        }

        public CbOrderAddressVoBean getCbOrderAddressVo() {
            return CbOrderAddressVo;
        }

        public CbOrderRefundVoBean getCbOrderRefundVo() {
            return CbOrderRefundVo;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public static class CbOrderAddressVoBean {

            /**
             * The address comes as three named region levels plus a detailed address line, all
             * strings.
             */
            private String receiver;
            private String telephone;
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            private String address;

            public String getReceiver() {
                return receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getGrade1Name() {
                return grade1Name;
            }

            public String getGrade2Name() {
                return grade2Name;
            }

            public String getGrade3Name() {
                return grade3Name;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class CbOrderRefundVoBean {

            /**
             * Refund amount in cents, an int like finalPrice.
             */
            private int price;
            private String result;
            /**
             * Up to three image references, each null when fewer are sent.
             */
            private String image1;
            private String image2;
            private String image3;

            public int getPrice() {
                return price;
            }

            public String getResult() {
                return result;
            }

            public String getImage1() {
                return image1;
            }

            public String getImage2() {
                return image2;
            }

            public String getImage3() {
                return image3;
            }
        }

        public static class InfoListBean {

            private String productName;
            private String imageUrl;
            /**
             * singlePrice is per unit in cents, so a line costs singlePrice times productNumber:
             * for example 1500 times 2 gives 3000 cents, or 30 yuan.
             */
            private int singlePrice;
            private int productNumber;
            /**
             * tagCode is the product's category code, the same kind of code ProductTypes rows
             * carry.
             */
            private String tagCode;
            /**
             * Contact name, telephone and address belong to each product line, so each product can
             * carry its own contact.
             */
            private String contactName;
            private String contactTelephone;
            private String contactAddress;

            public String getProductName() {
                return productName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getSinglePrice() {
                return singlePrice;
            }

            public int getProductNumber() {
                return productNumber;
            }

            public String getTagCode() {
                return tagCode;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactTelephone() {
                return contactTelephone;
            }

            public String getContactAddress() {
                return contactAddress;
            }
        }
    }
}
