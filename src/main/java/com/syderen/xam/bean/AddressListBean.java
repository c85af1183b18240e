package com.syderen.xam.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean {

    private CbCustomerAddressListBean CbCustomerAddressList;

    public CbCustomerAddressListBean getCbCustomerAddressList() {
        return CbCustomerAddressList;
    }

    public void setCbCustomerAddressList(CbCustomerAddressListBean CbCustomerAddressList) {
        this.CbCustomerAddressList = CbCustomerAddressList;
    }

    public static class CbCustomerAddressListBean {

        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String receiver;
            private String telephone;
            private String zipCode;
            private String address;
            private int grade1;
            private int grade2;
            private int grade3;
            private String grade1Name;
            private String grade2Name;
            private String grade3Name;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getGrade1() {
                return grade1;
            }

            public void setGrade1(int grade1) {
                this.grade1 = grade1;
            }

            public int getGrade2() {
                return grade2;
            }

            public void setGrade2(int grade2) {
                this.grade2 = grade2;
            }

            public int getGrade3() {
                return grade3;
            }

            public void setGrade3(int grade3) {
                this.grade3 = grade3;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
