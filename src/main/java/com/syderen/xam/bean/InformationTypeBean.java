/*
 * Maps the list of news types as a page whose rows pair an int id with a display name.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The news types; the news centre shows one tab per type.
 */
public class InformationTypeBean {

    private CbConsultationTypeListPageBean CbConsultationTypeListPage;

    public CbConsultationTypeListPageBean getCbConsultationTypeListPage() {
        return CbConsultationTypeListPage;
    }

    public static class CbConsultationTypeListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * id defaults to 0 if absent, so an id of 0 can't be told apart from a missing key.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
