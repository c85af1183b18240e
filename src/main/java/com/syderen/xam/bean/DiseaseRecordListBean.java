/*
 * Maps a page of disease treatment records through three levels: the envelope holds data, data
 * holds the page, and the page holds the rows.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Disease treatment records. Read from the whole response, envelope included, so the page sits
 * under data.
 */
public class DiseaseRecordListBean {

    /**
     * Null when the envelope lacks data; check data, then the page, then getList in turn, since
     * any of the three can be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CbCustomerLivestockTreatmentListPageBean CbCustomerLivestockTreatmentListPage;

        public CbCustomerLivestockTreatmentListPageBean getCbCustomerLivestockTreatmentListPage() {
            return CbCustomerLivestockTreatmentListPage;
        }

        public static class CbCustomerLivestockTreatmentListPageBean {

            private int totalRow;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A row keeps only the id, ear tag, outbreak date and symptom; DiseaseRecordDetailBean
             * holds the rest of the record.
             */
            public static class ListBean {

                /**
                 * id is an int and defaults to 0 if absent, while the string fields default to
                 * null.
                 */
                private int id;
                private String earTag;
                private String outbreakDate;
                private String symptom;

                public int getId() {
                    return id;
                }

                public String getEarTag() {
                    return earTag;
                }

                public String getOutbreakDate() {
                    return outbreakDate;
                }

                public String getSymptom() {
                    return symptom;
                }
            }
        }
    }
}
