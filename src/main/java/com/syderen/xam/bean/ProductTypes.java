package com.syderen.xam.bean;

import java.util.List;

/**
 * 商品类型
 */
public class ProductTypes {

    private CbProductTypeVoPageBean CbProductTypeVoPage;

    public CbProductTypeVoPageBean getCbProductTypeVoPage() {
        return CbProductTypeVoPage;
    }

    public void setCbProductTypeVoPage(CbProductTypeVoPageBean CbProductTypeVoPage) {
        this.CbProductTypeVoPage = CbProductTypeVoPage;
    }

    public static class CbProductTypeVoPageBean {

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
