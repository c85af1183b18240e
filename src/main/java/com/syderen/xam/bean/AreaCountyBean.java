/*
 * Holds a list of CbBaseGrade3ListBean entries, each with its own id, a grade2Id, a grade1Id and a
 * name, read and written through plain accessors.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * 区
 */
public class AreaCountyBean {
    /**
     * Null until setCbBaseGrade3List runs; the setter stores the given list reference itself
     * rather than a copy.
     */
    private List<CbBaseGrade3ListBean> CbBaseGrade3List;

    public List<CbBaseGrade3ListBean> getCbBaseGrade3List() {
        return CbBaseGrade3List;
    }

    public void setCbBaseGrade3List(List<CbBaseGrade3ListBean> CbBaseGrade3List) {
        this.CbBaseGrade3List = CbBaseGrade3List;
    }

    public static class CbBaseGrade3ListBean {

        /**
         * All three ids are ints that default to 0, so an unset grade2Id or grade1Id reads the
         * same as a stored 0.
         */
        private int id;
        private int grade2Id;
        private int grade1Id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGrade2Id() {
            return grade2Id;
        }

        public void setGrade2Id(int grade2Id) {
            this.grade2Id = grade2Id;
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
