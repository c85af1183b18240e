package com.syderen.xam.bean;

/**
 * 版本检查
 */
public class CheckVersionBean {

    private CbBaseAppVersionVoBean CbBaseAppVersionVo;

    public CbBaseAppVersionVoBean getCbBaseAppVersionVo() {
        return CbBaseAppVersionVo;
    }

    public void setCbBaseAppVersionVo(CbBaseAppVersionVoBean CbBaseAppVersionVo) {
        this.CbBaseAppVersionVo = CbBaseAppVersionVo;
    }

    public static class CbBaseAppVersionVoBean {

        private String appVersion;
        private String content;
        private String filePath;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
