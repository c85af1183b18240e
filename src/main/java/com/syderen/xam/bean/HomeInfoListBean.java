/*
 * Maps one page of home page news: a page object whose list holds rows with a type name, title,
 * content and creation time, all as text.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * One page of the news shown on the home page.
 */
public class HomeInfoListBean {

    /**
     * Null if the response lacks the page key; check it before calling getList.
     */
    private CbConsultationVoPageBean CbConsultationVoPage;

    public CbConsultationVoPageBean getCbConsultationVoPage() {
        return CbConsultationVoPage;
    }

    public static class CbConsultationVoPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String typeName;
            private String title;
            private String content;
            /**
             * creatorTime is kept as the string sent, with no parsing.
             */
            private String creatorTime;

            public String getTypeName() {
                return typeName;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatorTime() {
                return creatorTime;
            }
        }
    }
}
