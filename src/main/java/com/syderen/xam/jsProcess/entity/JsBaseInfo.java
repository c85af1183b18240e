package com.syderen.xam.jsProcess.entity;

import com.syderen.xam.net.UserInfo;

/**
 * The answer to a hybrid page's call 101 (JsFun100ServerImpl): the logged-in user and the
 * server's root URL, turned into JSON by Gson.
 */
public class JsBaseInfo {
    private UserInfo userInfo;
    private String baseUrl;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
