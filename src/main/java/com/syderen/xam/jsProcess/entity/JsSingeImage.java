/*
 * Declares private seller name and phone strings and no methods.
 */
package com.syderen.xam.jsProcess.entity;

public class JsSingeImage {
    private String sellerName;
    private String sellerPhone;
}
