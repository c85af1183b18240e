package com.syderen.xam.jsProcess.entity;

/**
 * 扫码得到的用户标签(二维码内容为"我的二维码"里 MyTagBean 的 json),原样转给页面
 */
public class JsMyTagInfo {
    private String userName;
    private int userID;
    private String phone;
    private String img;
}
