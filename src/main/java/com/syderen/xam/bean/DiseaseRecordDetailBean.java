/*
 * Maps the detail of one disease treatment record, wrapped in a single nested object, with all
 * seven fields kept as text.
 */
package com.syderen.xam.bean;

public class DiseaseRecordDetailBean {

    /**
     * Null if the response lacks the wrapper key, so check it before reading any field.
     */
    private CbCustomerLivestockTreatmentVoBean CbCustomerLivestockTreatmentVo;

    public CbCustomerLivestockTreatmentVoBean getCbCustomerLivestockTreatmentVo() {
        return CbCustomerLivestockTreatmentVo;
    }

    public static class CbCustomerLivestockTreatmentVoBean {

        private String treatmentType;
        /**
         * outbreakDate is the string as sent; no date parsing or format is applied here.
         */
        private String outbreakDate;
        private String symptom;
        private String reason;
        private String suggestion;
        private String veterinary;
        /**
         * result, like every field here, stays null when the server leaves it out.
         */
        private String result;

        public String getTreatmentType() {
            return treatmentType;
        }

        public String getOutbreakDate() {
            return outbreakDate;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getReason() {
            return reason;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public String getVeterinary() {
            return veterinary;
        }

        public String getResult() {
            return result;
        }
    }
}
