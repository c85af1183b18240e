package com.syderen.xam.bean;

/**
 * 疾病治疗记录详情
 */
public class DiseaseRecordDetailBean {

    private CbCustomerLivestockTreatmentVoBean CbCustomerLivestockTreatmentVo;

    public CbCustomerLivestockTreatmentVoBean getCbCustomerLivestockTreatmentVo() {
        return CbCustomerLivestockTreatmentVo;
    }

    public void setCbCustomerLivestockTreatmentVo(CbCustomerLivestockTreatmentVoBean CbCustomerLivestockTreatmentVo) {
        this.CbCustomerLivestockTreatmentVo = CbCustomerLivestockTreatmentVo;
    }

    public static class CbCustomerLivestockTreatmentVoBean {

        private String treatmentType;
        private String outbreakDate;
        private String symptom;
        private String reason;
        private String suggestion;
        private String veterinary;
        private String result;

        public String getTreatmentType() {
            return treatmentType;
        }

        public void setTreatmentType(String treatmentType) {
            this.treatmentType = treatmentType;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getVeterinary() {
            return veterinary;
        }

        public void setVeterinary(String veterinary) {
            this.veterinary = veterinary;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
