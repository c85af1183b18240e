package com.syderen.xam.bean;

import java.util.List;

/**
 * 免疫检疫记录
 */
public class QuarantineRecordListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CbCustomerLivestockQuarantineListPageBean CbCustomerLivestockQuarantineListPage;

        public CbCustomerLivestockQuarantineListPageBean getCbCustomerLivestockQuarantineListPage() {
            return CbCustomerLivestockQuarantineListPage;
        }

        public void setCbCustomerLivestockQuarantineListPage(CbCustomerLivestockQuarantineListPageBean CbCustomerLivestockQuarantineListPage) {
            this.CbCustomerLivestockQuarantineListPage = CbCustomerLivestockQuarantineListPage;
        }

        public static class CbCustomerLivestockQuarantineListPageBean {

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
                private String quarantineDate;
                private String name;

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

                public String getQuarantineDate() {
                    return quarantineDate;
                }

                public void setQuarantineDate(String quarantineDate) {
                    this.quarantineDate = quarantineDate;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
