package com.syderen.eastbasemodule.constant;

/**
 * 基础模块接口地址
 */
public class BaseModulePortURL {
    public static final String ROOT_URL = "https://www.farmapp.example/xam-portal/";//服务器地址
    public static final String UPLOAD_IMAGE_FILE = "common/uploadFile";//图片上传
}
