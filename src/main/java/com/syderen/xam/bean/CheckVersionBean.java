package com.syderen.xam.bean;

/**
 * The newest app version on the server: appVersion is its version name, content the update notes
 * and filePath where the APK is downloaded from.
 */
public class CheckVersionBean {

    private CbBaseAppVersionVoBean CbBaseAppVersionVo;

    public CbBaseAppVersionVoBean getCbBaseAppVersionVo() {
        return CbBaseAppVersionVo;
    }

    public static class CbBaseAppVersionVoBean {

        private String appVersion;
        private String content;
        private String filePath;

        public String getAppVersion() {
            return appVersion;
        }

        public String getContent() {
            return content;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
