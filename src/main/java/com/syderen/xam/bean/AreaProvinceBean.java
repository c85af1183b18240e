package com.syderen.xam.bean;

import java.util.List;

/**
 * 省列表
 */
public class AreaProvinceBean {

    private List<CbBaseGrade1ListBean> CbBaseGrade1List;

    public List<CbBaseGrade1ListBean> getCbBaseGrade1List() {
        return CbBaseGrade1List;
    }

    public void setCbBaseGrade1List(List<CbBaseGrade1ListBean> CbBaseGrade1List) {
        this.CbBaseGrade1List = CbBaseGrade1List;
    }

    public static class CbBaseGrade1ListBean {

        private int id;
        private String name;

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
    }
}
