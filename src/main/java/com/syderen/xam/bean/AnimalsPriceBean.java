package com.syderen.xam.bean;

import java.util.List;

/**
 * 活畜价格列表
 */
public class AnimalsPriceBean {

    private List<ProductTypeListBean> productTypeList;

    public List<ProductTypeListBean> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<ProductTypeListBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    public static class ProductTypeListBean {

        private String name;
        private double todayPrice;
        private double yesterdayPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTodayPrice() {
            return todayPrice;
        }

        public void setTodayPrice(double todayPrice) {
            this.todayPrice = todayPrice;
        }

        public double getYesterdayPrice() {
            return yesterdayPrice;
        }

        public void setYesterdayPrice(double yesterdayPrice) {
            this.yesterdayPrice = yesterdayPrice;
        }
    }
}
