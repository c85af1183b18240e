package com.syderen.xam.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CbAdGraphListPageBean> CbAdGraphListPage;

        public List<CbAdGraphListPageBean> getCbAdGraphListPage() {
            return CbAdGraphListPage;
        }

        public void setCbAdGraphListPage(List<CbAdGraphListPageBean> CbAdGraphListPage) {
            this.CbAdGraphListPage = CbAdGraphListPage;
        }

        public static class CbAdGraphListPageBean {

            private String picUrl;
            private String hrefUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }
        }
    }
}
