package com.syderen.xam.bean;

/**
 * 其他(检查)记录详情
 */
public class InspectionRecordDetailBean {

    private CbCustomerLivestockOthersVoBean CbCustomerLivestockOthersVo;

    public CbCustomerLivestockOthersVoBean getCbCustomerLivestockOthersVo() {
        return CbCustomerLivestockOthersVo;
    }

    public void setCbCustomerLivestockOthersVo(CbCustomerLivestockOthersVoBean CbCustomerLivestockOthersVo) {
        this.CbCustomerLivestockOthersVo = CbCustomerLivestockOthersVo;
    }

    public static class CbCustomerLivestockOthersVoBean {

        private String title;
        private String status;
        private String content;
        private String description;
        private String opName;
        private String opTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }
    }
}
