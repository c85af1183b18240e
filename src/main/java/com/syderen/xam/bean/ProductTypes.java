/*
 * Maps a page of product types, each with an int id, a name and the code of the category it
 * belongs to.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Product types of one or more categories (tagCode), for the sort and filter pop-ups.
 */
public class ProductTypes {

    private CbProductTypeVoPageBean CbProductTypeVoPage;

    public CbProductTypeVoPageBean getCbProductTypeVoPage() {
        return CbProductTypeVoPage;
    }

    public static class CbProductTypeVoPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unlike the other row classes this one has setters, so rows can be built or changed in
         * code as well as read from JSON.
         */
        public static class ListBean {

            private int id;
            private String name;
            /**
             * Each row carries its own tagCode, so a single page can mix the types of several
             * categories.
             */
            private String tagCode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTagCode() {
                return tagCode;
            }

            public void setTagCode(String tagCode) {
                this.tagCode = tagCode;
            }
        }
    }
}
