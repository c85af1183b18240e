/*
 * Maps the detail of one immunisation or quarantine record, nested in a single wrapper object,
 * with all ten fields as strings.
 */
package com.syderen.xam.bean;

/**
 * Detail of one immunisation or quarantine record.
 */
public class QuarantineRecordDetailBean {

    /**
     * Null when the wrapper key is absent; check it before reading fields.
     */
    private CbCustomerLivestockQuarantineVoBean CbCustomerLivestockQuarantineVo;

    public CbCustomerLivestockQuarantineVoBean getCbCustomerLivestockQuarantineVo() {
        return CbCustomerLivestockQuarantineVo;
    }

    public static class CbCustomerLivestockQuarantineVoBean {

        private String quarantineDate;
        private String name;
        private String medicineName;
        /**
         * dosage is text, so any unit the server includes stays part of the value, and no
         * arithmetic is done on it.
         */
        private String dosage;
        private String result;
        /**
         * part, method and the other strings are each null when the server leaves them out, so a
         * display needs a fallback.
         */
        private String part;
        private String method;
        private String opName;
        private String description;
        private String disinfection;

        public String getQuarantineDate() {
            return quarantineDate;
        }

        public String getName() {
            return name;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public String getDosage() {
            return dosage;
        }

        public String getResult() {
            return result;
        }

        public String getPart() {
            return part;
        }

        public String getMethod() {
            return method;
        }

        public String getOpName() {
            return opName;
        }

        public String getDescription() {
            return description;
        }

        public String getDisinfection() {
            return disinfection;
        }
    }
}
