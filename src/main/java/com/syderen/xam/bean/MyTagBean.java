package com.syderen.xam.bean;

/**
 * The user's tag behind the mine page's "my QR code": Gson turns it into the code's text, which
 * the market pages read back as JsMyTagInfo.
 */
public class MyTagBean {

    private String userName;
    private int userID;
    private String phone;
    private String img;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
