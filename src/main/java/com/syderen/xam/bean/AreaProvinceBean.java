/*
 * Holds the province list as id and name pairs, with no setters.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The provinces, the first level (grade 1) of the region tree.
 */
public class AreaProvinceBean {

    private List<CbBaseGrade1ListBean> CbBaseGrade1List;

    public List<CbBaseGrade1ListBean> getCbBaseGrade1List() {
        return CbBaseGrade1List;
    }

    public static class CbBaseGrade1ListBean {

        /**
         * id is the value an address entry stores in grade1, and name is the matching grade1Name.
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
