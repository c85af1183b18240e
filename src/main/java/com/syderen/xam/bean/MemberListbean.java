/*
 * Maps one page of customer members; each row holds an int id plus the member's name, telephone
 * and ID card number as strings.
 */
package com.syderen.xam.bean;

import java.util.List;

public class MemberListbean {

    /**
     * Null when the page key is absent, and getList can also return null, so check both.
     */
    private CbCustomerMemberListPageBean CbCustomerMemberListPage;

    public CbCustomerMemberListPageBean getCbCustomerMemberListPage() {
        return CbCustomerMemberListPage;
    }

    public static class CbCustomerMemberListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String memberName;
            /**
             * Telephone and ID card number are kept as text, so leading zeros and letters are kept
             * as sent.
             */
            private String memberTelephone;
            private String memberIdcard;

            public int getId() {
                return id;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberTelephone() {
                return memberTelephone;
            }

            public String getMemberIdcard() {
                return memberIdcard;
            }
        }
    }
}
