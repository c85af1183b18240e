/*
 * Maps one page of inspection and other check records through three levels, data, page and list,
 * each of which may be null.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The records the server calls "others" (cbCustomerLivestockOthers): inspections and other checks.
 * Read from the whole response, envelope included, so the page sits under data.
 */
public class InspectionRecordListBean {

    /**
     * Check this first: if it is null, neither the page nor any row can be reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CbCustomerLivestockOthersListPageBean CbCustomerLivestockOthersListPage;

        public CbCustomerLivestockOthersListPageBean getCbCustomerLivestockOthersListPage() {
            return CbCustomerLivestockOthersListPage;
        }

        public static class CbCustomerLivestockOthersListPageBean {

            private int totalRow;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A row keeps only the id, ear tag, status and content; InspectionRecordDetailBean
             * holds the rest of the record.
             */
            public static class ListBean {

                /**
                 * id is an int that defaults to 0 when absent, while the string fields default to
                 * null.
                 */
                private int id;
                private String earTag;
                private String status;
                private String content;

                public int getId() {
                    return id;
                }

                public String getEarTag() {
                    return earTag;
                }

                public String getStatus() {
                    return status;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
