package com.syderen.xam.bean;

import java.util.List;

/**
 * 开户地区列表
 */
public class BSAreaListBean {

    private PayBsbCityListBean PayBsbCityList;

    public PayBsbCityListBean getPayBsbCityList() {
        return PayBsbCityList;
    }

    public void setPayBsbCityList(PayBsbCityListBean PayBsbCityList) {
        this.PayBsbCityList = PayBsbCityList;
    }

    public static class PayBsbCityListBean {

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
            private int cityCode;
            private int parentCode;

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

            public int getCityCode() {
                return cityCode;
            }

            public void setCityCode(int cityCode) {
                this.cityCode = cityCode;
            }

            public int getParentCode() {
                return parentCode;
            }

            public void setParentCode(int parentCode) {
                this.parentCode = parentCode;
            }
        }
    }
}
