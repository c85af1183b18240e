/*
 * Server root for NetUtils.Load and the relative path of the file upload.
 */
package com.syderen.eastbasemodule.constant;

public class BaseModulePortURL {
    public static final String ROOT_URL = "https://www.farmapp.example/xam-portal/";
    public static final String UPLOAD_IMAGE_FILE = "common/uploadFile";
}
