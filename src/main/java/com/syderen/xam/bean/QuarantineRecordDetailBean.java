package com.syderen.xam.bean;

/**
 * 免疫检疫记录详情
 */
public class QuarantineRecordDetailBean {

    private CbCustomerLivestockQuarantineVoBean CbCustomerLivestockQuarantineVo;

    public CbCustomerLivestockQuarantineVoBean getCbCustomerLivestockQuarantineVo() {
        return CbCustomerLivestockQuarantineVo;
    }

    public void setCbCustomerLivestockQuarantineVo(CbCustomerLivestockQuarantineVoBean CbCustomerLivestockQuarantineVo) {
        this.CbCustomerLivestockQuarantineVo = CbCustomerLivestockQuarantineVo;
    }

    public static class CbCustomerLivestockQuarantineVoBean {

        private String quarantineDate;
        private String name;
        private String medicineName;
        private String dosage;
        private String result;
        private String part;
        private String method;
        private String opName;
        private String description;
        private String disinfection;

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

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisinfection() {
            return disinfection;
        }

        public void setDisinfection(String disinfection) {
            this.disinfection = disinfection;
        }
    }
}
