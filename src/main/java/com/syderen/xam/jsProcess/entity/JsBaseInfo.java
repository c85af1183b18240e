package com.syderen.xam.jsProcess.entity;

import com.syderen.xam.net.UserInfo;

/**
 * 返回给页面的基础信息: 用户信息与服务器地址
 */
public class JsBaseInfo {
    private UserInfo userInfo;//用户信息
    private String baseUrl;//服务器地址

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
