package com.syderen.xam.jsProcess.entity;

/**
 * The user tag read from a scanned QR code. The code's text is the JSON of a MyTagBean (the mine
 * page's "my QR code"); it is parsed into this class and passed on to the page unchanged.
 */
public class JsMyTagInfo {
    private String userName;
    private int userID;
    private String phone;
    private String img;
}
