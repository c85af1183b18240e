package com.syderen.xam.bean;

import java.util.List;

/**
 * 订单详情
 */
public class TempBean {

    private CbOrderVoBean CbOrderVo;

    public CbOrderVoBean getCbOrderVo() {
        return CbOrderVo;
    }

    public void setCbOrderVo(CbOrderVoBean CbOrderVo) {
        this.CbOrderVo = CbOrderVo;
    }

    public static class CbOrderVoBean {

        private String code;
        private int sellId;
        private String sellName;
        private int status;
        private int handleStatus;
        private long orderPrice;
        private int finalPrice;
        private int freight;
        private String createTime;
        private String paymentTime;
        private String consignTime;
        private String receiptTime;
        private String shippingName;
        private String shippingCode;
        private String shippingType;
        private String payMethod;
        private String description;
        private List<String> earTagList;
        private CbOrderAddressVoBean CbOrderAddressVo;
        private CbOrderRefundVoBean CbOrderRefundVo;
        private List<InfoListBean> infoList;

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

        public String getSellName() {
            return sellName;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public long getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(long orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(int finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getConsignTime() {
            return consignTime;
        }

        public void setConsignTime(String consignTime) {
            this.consignTime = consignTime;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public void setReceiptTime(String receiptTime) {
            this.receiptTime = receiptTime;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getEarTagList() {
            return earTagList;
        }

        public void setEarTagList(List<String> earTagList) {
            this.earTagList = earTagList;
        }

        public CbOrderAddressVoBean getCbOrderAddressVo() {
            return CbOrderAddressVo;
        }

        public void setCbOrderAddressVo(CbOrderAddressVoBean CbOrderAddressVo) {
            this.CbOrderAddressVo = CbOrderAddressVo;
        }

        public CbOrderRefundVoBean getCbOrderRefundVo() {
            return CbOrderRefundVo;
        }

        public void setCbOrderRefundVo(CbOrderRefundVoBean CbOrderRefundVo) {
            this.CbOrderRefundVo = CbOrderRefundVo;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        public static class CbOrderAddressVoBean {

            private String receiver;
            private String telephone;
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            private String address;

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getGrade1Name() {
                return grade1Name;
            }

            public void setGrade1Name(String grade1Name) {
                this.grade1Name = grade1Name;
            }

            public String getGrade2Name() {
                return grade2Name;
            }

            public void setGrade2Name(String grade2Name) {
                this.grade2Name = grade2Name;
            }

            public String getGrade3Name() {
                return grade3Name;
            }

            public void setGrade3Name(String grade3Name) {
                this.grade3Name = grade3Name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        public static class CbOrderRefundVoBean {

            private int price;
            private String result;
            private String image1;
            private String image2;
            private String image3;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getImage1() {
                return image1;
            }

            public void setImage1(String image1) {
                this.image1 = image1;
            }

            public String getImage2() {
                return image2;
            }

            public void setImage2(String image2) {
                this.image2 = image2;
            }

            public String getImage3() {
                return image3;
            }

            public void setImage3(String image3) {
                this.image3 = image3;
            }
        }

        public static class InfoListBean {

            private String productName;
            private String imageUrl;
            private int singlePrice;
            private int productNumber;
            private String tagCode;
            private String contactName;
            private String contactTelephone;
            private String contactAddress;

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

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactTelephone() {
                return contactTelephone;
            }

            public void setContactTelephone(String contactTelephone) {
                this.contactTelephone = contactTelephone;
            }

            public String getContactAddress() {
                return contactAddress;
            }

            public void setContactAddress(String contactAddress) {
                this.contactAddress = contactAddress;
            }
        }
    }
}
