package com.syderen.xam.bean;

import java.util.List;

/**
 * 其他(检查)记录
 */
public class InspectionRecordListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CbCustomerLivestockOthersListPageBean CbCustomerLivestockOthersListPage;

        public CbCustomerLivestockOthersListPageBean getCbCustomerLivestockOthersListPage() {
            return CbCustomerLivestockOthersListPage;
        }

        public void setCbCustomerLivestockOthersListPage(CbCustomerLivestockOthersListPageBean CbCustomerLivestockOthersListPage) {
            this.CbCustomerLivestockOthersListPage = CbCustomerLivestockOthersListPage;
        }

        public static class CbCustomerLivestockOthersListPageBean {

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
                private String earTag;
                private String status;
                private String content;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getEarTag() {
                    return earTag;
                }

                public void setEarTag(String earTag) {
                    this.earTag = earTag;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
