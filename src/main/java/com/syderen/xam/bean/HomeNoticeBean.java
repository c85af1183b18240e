package com.syderen.xam.bean;

/**
 * 首页公告
 */
public class HomeNoticeBean {

    private CbAdVoBean CbAdVo;

    public CbAdVoBean getCbAdVo() {
        return CbAdVo;
    }

    public void setCbAdVo(CbAdVoBean CbAdVo) {
        this.CbAdVo = CbAdVo;
    }

    public static class CbAdVoBean {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
