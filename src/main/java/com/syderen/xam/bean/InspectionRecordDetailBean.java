/*
 * Maps the detail of one inspection or other check, nested in a single wrapper object.
 */
package com.syderen.xam.bean;

/**
 * Detail of one of the records the server calls "others" (cbCustomerLivestockOthers), used for
 * inspections and other checks.
 */
public class InspectionRecordDetailBean {

    /**
     * Null when the wrapper key is absent; check it before reading fields.
     */
    private CbCustomerLivestockOthersVoBean CbCustomerLivestockOthersVo;

    public CbCustomerLivestockOthersVoBean getCbCustomerLivestockOthersVo() {
        return CbCustomerLivestockOthersVo;
    }

    public static class CbCustomerLivestockOthersVoBean {

        private String title;
        private String status;
        private String content;
        private String description;
        /**
         * opName and opTime are raw strings, not parsed, and like the other fields each is null
         * when not sent.
         */
        private String opName;
        private String opTime;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getOpName() {
            return opName;
        }

        public String getOpTime() {
            return opTime;
        }
    }
}
