/*
 * Maps one animal's traceability records as a plain list rather than a page, so there is no row
 * count or nested page object.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The traceability records of one animal.
 */
public class OriginsListBean {

    /**
     * Null when the key is absent, which is not the same as an empty list; check before iterating.
     */
    private List<CbCustomerLivestockTraceabilityListBean> CbCustomerLivestockTraceabilityList;

    public List<CbCustomerLivestockTraceabilityListBean> getCbCustomerLivestockTraceabilityList() {
        return CbCustomerLivestockTraceabilityList;
    }

    public static class CbCustomerLivestockTraceabilityListBean {

        private String title;
        private String content;
        /**
         * creatorName and creatorTime are raw strings, with no parsing.
         */
        private String creatorName;
        private String creatorTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorTime() {
            return creatorTime;
        }
    }
}
