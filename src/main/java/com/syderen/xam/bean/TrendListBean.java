package com.syderen.xam.bean;

import java.util.List;

/**
 * 价格走势
 */
public class TrendListBean {

    private List<String> dateArr;
    private List<Float> trendArr;

    public List<String> getDateArr() {
        return dateArr;
    }

    public void setDateArr(List<String> dateArr) {
        this.dateArr = dateArr;
    }

    public List<Float> getTrendArr() {
        return trendArr;
    }

    public void setTrendArr(List<Float> trendArr) {
        this.trendArr = trendArr;
    }
}
