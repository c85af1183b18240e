/*
 * Maps one page of news articles of a single type, so its rows carry title, content and creation
 * time but, unlike the home page rows, no type name.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * One page of the news articles of one type, for a tab of the news centre.
 */
public class InformationBean {

    /**
     * Null when the key is absent, and getList on the page may also return null.
     */
    private CbConsultationListPageBean CbConsultationListPage;

    public CbConsultationListPageBean getCbConsultationListPage() {
        return CbConsultationListPage;
    }

    public static class CbConsultationListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String content;
            private String creatorTime;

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
