package com.syderen.xam.bean;

import java.util.List;

/**
 * 基础字典数据
 */
public class BaseDataBean {

    private CbBaseDictListPageBean CbBaseDictListPage;

    public CbBaseDictListPageBean getCbBaseDictListPage() {
        return CbBaseDictListPage;
    }

    public void setCbBaseDictListPage(CbBaseDictListPageBean CbBaseDictListPage) {
        this.CbBaseDictListPage = CbBaseDictListPage;
    }

    public static class CbBaseDictListPageBean {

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
            private String code;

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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
