/*
 * Maps one page of immunisation and quarantine records through data, page and list, any of which
 * may be null.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Immunisation and quarantine records. Read from the whole response, envelope included, so the
 * page sits under data.
 */
public class QuarantineRecordListBean {

    /**
     * Check this first: a null data means there is no page and no rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CbCustomerLivestockQuarantineListPageBean CbCustomerLivestockQuarantineListPage;

        public CbCustomerLivestockQuarantineListPageBean getCbCustomerLivestockQuarantineListPage() {
            return CbCustomerLivestockQuarantineListPage;
        }

        public static class CbCustomerLivestockQuarantineListPageBean {

            private int totalRow;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A row keeps only the id, ear tag, date and name; QuarantineRecordDetailBean holds
             * the full record.
             */
            public static class ListBean {

                /**
                 * id defaults to 0 if absent, and quarantineDate is the string sent, unparsed.
                 */
                private int id;
                private String earTag;
                private String quarantineDate;
                private String name;

                public int getId() {
                    return id;
                }

                public String getEarTag() {
                    return earTag;
                }

                public String getQuarantineDate() {
                    return quarantineDate;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
