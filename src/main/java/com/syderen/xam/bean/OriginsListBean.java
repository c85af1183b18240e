package com.syderen.xam.bean;

import java.util.List;

/**
 * 溯源记录列表
 */
public class OriginsListBean {

    private List<CbCustomerLivestockTraceabilityListBean> CbCustomerLivestockTraceabilityList;

    public List<CbCustomerLivestockTraceabilityListBean> getCbCustomerLivestockTraceabilityList() {
        return CbCustomerLivestockTraceabilityList;
    }

    public void setCbCustomerLivestockTraceabilityList(List<CbCustomerLivestockTraceabilityListBean> CbCustomerLivestockTraceabilityList) {
        this.CbCustomerLivestockTraceabilityList = CbCustomerLivestockTraceabilityList;
    }

    public static class CbCustomerLivestockTraceabilityListBean {

        private String title;
        private String content;
        private String creatorName;
        private String creatorTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }
    }
}
