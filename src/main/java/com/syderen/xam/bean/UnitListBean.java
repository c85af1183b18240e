/*
 * Maps a page of units of measure, each row an int id with a display name.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Units of measure offered when a product is published.
 */
public class UnitListBean {

    /**
     * Null when the page key is absent, and getList may be null as well.
     */
    private CbBaseUnitListPageBean CbBaseUnitListPage;

    public CbBaseUnitListPageBean getCbBaseUnitListPage() {
        return CbBaseUnitListPage;
    }

    public static class CbBaseUnitListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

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
