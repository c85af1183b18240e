/*
 * Holds one shared user profile object with plain getters and setters, reached through
 * getInstance(). clean() swaps in a fresh object with every field back at its default, which
 * resets the profile in one step.
 */
package com.syderen.xam.net;

/**
 * Many fields mirror SPConfig's static user fields, but neither class in this document writes to
 * the other, so the two can drift apart.
 */
public class UserInfo {
    /**
     * Built eagerly at class load, so getInstance() never returns null.
     */
    private static UserInfo instance = new UserInfo();
    private int CustomerID;
    private String customerPhone;
    private String CustomerName;
    private int isPrimary;
    private String userName;
    private String userPhone;
    private int userID;
    private int userType;
    private boolean isLogin;

    /**
     * Starts at -1, while every other int field starts at 0, so an unchecked state stays apart
     * from a zero status.
     */
    private int isAuth = -1;//用户认证

    private boolean isBankAccountOpen;
    private String bankAccount;

    private String invitationCode;

    private String userSafeName;
    private String userSafeCard;
    private String userSafeCard2;
    private String userSafePhone;

    private int userGradeID_1;
    private int userGradeID_2;
    private int userGradeID_3;

    private String userGradeName_1;
    private String userGradeName_2;
    private String userGradeName_3;

    public static UserInfo getInstance() {
        return instance;
    }

    /**
     * Any caller that kept the old instance still sees its old data; code should call
     * getInstance() again after clean() instead of caching the result.
     */
    public static void clean() {
        instance = new UserInfo();
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    /**
     * The field is capitalized, so this assigns CustomerName without this.; renaming the field
     * would need this line changed to match.
     */
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(int isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isBankAccountOpen() {
        return isBankAccountOpen;
    }

    public void setBankAccountOpen(boolean bankAccountOpen) {
        isBankAccountOpen = bankAccountOpen;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getUserSafeName() {
        return userSafeName;
    }

    public void setUserSafeName(String userSafeName) {
        this.userSafeName = userSafeName;
    }

    public String getUserSafeCard() {
        return userSafeCard;
    }

    public void setUserSafeCard(String userSafeCard) {
        this.userSafeCard = userSafeCard;
    }

    public String getUserSafeCard2() {
        return userSafeCard2;
    }

    public void setUserSafeCard2(String userSafeCard2) {
        this.userSafeCard2 = userSafeCard2;
    }

    public String getUserSafePhone() {
        return userSafePhone;
    }

    public void setUserSafePhone(String userSafePhone) {
        this.userSafePhone = userSafePhone;
    }

    /**
     * The three grade ids and names start at 0 and null after construction or clean(), unlike
     * SPConfig's matching fields, which start at -1 and "".
     */
    public int getUserGradeID_1() {
        return userGradeID_1;
    }

    public void setUserGradeID_1(int userGradeID_1) {
        this.userGradeID_1 = userGradeID_1;
    }

    public int getUserGradeID_2() {
        return userGradeID_2;
    }

    public void setUserGradeID_2(int userGradeID_2) {
        this.userGradeID_2 = userGradeID_2;
    }

    public int getUserGradeID_3() {
        return userGradeID_3;
    }

    public void setUserGradeID_3(int userGradeID_3) {
        this.userGradeID_3 = userGradeID_3;
    }

    public String getUserGradeName_1() {
        return userGradeName_1;
    }

    public void setUserGradeName_1(String userGradeName_1) {
        this.userGradeName_1 = userGradeName_1;
    }

    public String getUserGradeName_2() {
        return userGradeName_2;
    }

    public void setUserGradeName_2(String userGradeName_2) {
        this.userGradeName_2 = userGradeName_2;
    }

    public String getUserGradeName_3() {
        return userGradeName_3;
    }

    public void setUserGradeName_3(String userGradeName_3) {
        this.userGradeName_3 = userGradeName_3;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    /**
     * Same capitalized field pattern as CustomerName: the parameter is customerID, so writing
     * CustomerID needs no this. to avoid shadowing.
     */
    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }
}
