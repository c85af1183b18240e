package com.syderen.xam.bean;

/**
 * The notice shown on the home page. Tapping it opens link; an empty link opens nothing.
 */
public class HomeNoticeBean {

    private CbAdVoBean CbAdVo;

    public CbAdVoBean getCbAdVo() {
        return CbAdVo;
    }

    public static class CbAdVoBean {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
