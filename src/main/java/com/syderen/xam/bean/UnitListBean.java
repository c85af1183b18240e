package com.syderen.xam.bean;

import java.util.List;

/**
 * 计量单位列表
 */
public class UnitListBean {

    private CbBaseUnitListPageBean CbBaseUnitListPage;

    public CbBaseUnitListPageBean getCbBaseUnitListPage() {
        return CbBaseUnitListPage;
    }

    public void setCbBaseUnitListPage(CbBaseUnitListPageBean CbBaseUnitListPage) {
        this.CbBaseUnitListPage = CbBaseUnitListPage;
    }

    public static class CbBaseUnitListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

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
}
