package com.syderen.xam.bean;

import java.util.List;

/**
 * 疾病治疗记录
 */
public class DiseaseRecordListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CbCustomerLivestockTreatmentListPageBean CbCustomerLivestockTreatmentListPage;

        public CbCustomerLivestockTreatmentListPageBean getCbCustomerLivestockTreatmentListPage() {
            return CbCustomerLivestockTreatmentListPage;
        }

        public void setCbCustomerLivestockTreatmentListPage(CbCustomerLivestockTreatmentListPageBean CbCustomerLivestockTreatmentListPage) {
            this.CbCustomerLivestockTreatmentListPage = CbCustomerLivestockTreatmentListPage;
        }

        public static class CbCustomerLivestockTreatmentListPageBean {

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
                private String outbreakDate;
                private String symptom;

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

                public String getOutbreakDate() {
                    return outbreakDate;
                }

                public void setOutbreakDate(String outbreakDate) {
                    this.outbreakDate = outbreakDate;
                }

                public String getSymptom() {
                    return symptom;
                }

                public void setSymptom(String symptom) {
                    this.symptom = symptom;
                }
            }
        }
    }
}
