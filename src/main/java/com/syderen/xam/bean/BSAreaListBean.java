package com.syderen.xam.bean;

import java.util.List;

/**
 * Regions offered when binding a bank card. An entry with parentCode 0 is a province, and its
 * cityCode asks for its cities.
 */
public class BSAreaListBean {

    private PayBsbCityListBean PayBsbCityList;

    public PayBsbCityListBean getPayBsbCityList() {
        return PayBsbCityList;
    }

    public static class PayBsbCityListBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private int cityCode;
            private int parentCode;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCityCode() {
                return cityCode;
            }

            public int getParentCode() {
                return parentCode;
            }
        }
    }
}
