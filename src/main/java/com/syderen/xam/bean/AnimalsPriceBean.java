package com.syderen.xam.bean;

import java.util.List;

/**
 * Today's and yesterday's price of each livestock type, for the home page's price list. A
 * yesterday price of 0 means there is none to compare with.
 */
public class AnimalsPriceBean {

    private List<ProductTypeListBean> productTypeList;

    public List<ProductTypeListBean> getProductTypeList() {
        return productTypeList;
    }

    public static class ProductTypeListBean {

        private String name;
        private double todayPrice;
        private double yesterdayPrice;

        public String getName() {
            return name;
        }

        public double getTodayPrice() {
            return todayPrice;
        }

        public double getYesterdayPrice() {
            return yesterdayPrice;
        }
    }
}
