package com.syderen.xam.bean;

import java.util.List;

/**
 * A price trend for the chart: dateArr holds the dates and trendArr the price on each, index for
 * index.
 */
public class TrendListBean {

    private List<String> dateArr;
    private List<Float> trendArr;

    public List<String> getDateArr() {
        return dateArr;
    }

    public List<Float> getTrendArr() {
        return trendArr;
    }
}
