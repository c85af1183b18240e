/*
 * Holds one page of the user's addresses as plain fields. The CbCustomerAddressList wrapper
 * carries totalRow and the list of entries, and each entry keeps its region ids and names side by
 * side. Apart from status, no field has a setter, so an entry keeps the values it was filled with.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * One page of the user's delivery addresses. grade1 to grade3 are the ids of the province, city and
 * county, named in grade1Name to grade3Name; status 1 marks the default address.
 */
public class AddressListBean {

    /**
     * Stays null until it is filled from outside this class, so getCbCustomerAddressList can
     * return null.
     */
    private CbCustomerAddressListBean CbCustomerAddressList;

    public CbCustomerAddressListBean getCbCustomerAddressList() {
        return CbCustomerAddressList;
    }

    public static class CbCustomerAddressListBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String receiver;
            private String telephone;
            private String zipCode;
            private String address;
            /**
             * An int field that was never filled reads 0 and a name reads null, so an entry
             * lacking a region level shows 0 for that id.
             */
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

            public String getReceiver() {
                return receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getZipCode() {
                return zipCode;
            }

            public String getAddress() {
                return address;
            }

            public int getGrade1() {
                return grade1;
            }

            public int getGrade2() {
                return grade2;
            }

            public int getGrade3() {
                return grade3;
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

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this entry. Setting 1 here leaves every other entry's status as it was,
             * so two entries can both read as default until the caller resets the old one.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
