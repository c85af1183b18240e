package com.syderen.xam.bean;

import java.util.List;

/**
 * 成员列表
 */
public class MemberListbean {

    private CbCustomerMemberListPageBean CbCustomerMemberListPage;

    public CbCustomerMemberListPageBean getCbCustomerMemberListPage() {
        return CbCustomerMemberListPage;
    }

    public void setCbCustomerMemberListPage(CbCustomerMemberListPageBean CbCustomerMemberListPage) {
        this.CbCustomerMemberListPage = CbCustomerMemberListPage;
    }

    public static class CbCustomerMemberListPageBean {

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
            private String memberName;
            private String memberTelephone;
            private String memberIdcard;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberTelephone() {
                return memberTelephone;
            }

            public void setMemberTelephone(String memberTelephone) {
                this.memberTelephone = memberTelephone;
            }

            public String getMemberIdcard() {
                return memberIdcard;
            }

            public void setMemberIdcard(String memberIdcard) {
                this.memberIdcard = memberIdcard;
            }
        }
    }
}
