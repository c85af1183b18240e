package com.syderen.xam.bean;

import java.util.List;

/**
 * The banners of the home page. Read from the whole response, envelope included, so the list
 * sits under data. A banner with an empty hrefUrl opens nothing.
 */
public class BannerListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CbAdGraphListPageBean> CbAdGraphListPage;

        public List<CbAdGraphListPageBean> getCbAdGraphListPage() {
            return CbAdGraphListPage;
        }

        public static class CbAdGraphListPageBean {

            private String picUrl;
            private String hrefUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }
        }
    }
}
