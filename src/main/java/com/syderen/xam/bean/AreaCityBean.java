/*
 * Holds a list of CbBaseGrade2ListBean entries, each an id, a grade1Id and a name, read and
 * written through plain accessors with no checks.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * 市列表 返回 bean
 */

public class AreaCityBean {

    /**
     * Null until the setter runs; an empty list is a separate state callers must handle.
     */
    private List<CbBaseGrade2ListBean> CbBaseGrade2List;

    public List<CbBaseGrade2ListBean> getCbBaseGrade2List() {
        return CbBaseGrade2List;
    }

    public void setCbBaseGrade2List(List<CbBaseGrade2ListBean> CbBaseGrade2List) {
        this.CbBaseGrade2List = CbBaseGrade2List;
    }

    public static class CbBaseGrade2ListBean {

        /**
         * Unset ids read as 0.
         */
        private int id;
        private int grade1Id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGrade1Id() {
            return grade1Id;
        }

        public void setGrade1Id(int grade1Id) {
            this.grade1Id = grade1Id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
