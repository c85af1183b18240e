/*
 * Hold a user record under a single wrapper: the outer object keeps one UserBean, and the nested
 * class carries account, contact, login and status fields. Everything is a mutable value holder.
 * Setters store exactly what they receive, getters return it as is, and there are no checks,
 * conversions or copies. Many fields are typed as Object, so reading them needs a cast or
 * conversion at the call site. The int fields fall back to 0 when never set.
 */
package com.syderen.xam.bean;

public class PayLoginBean {

    /**
     * It stays null until setUser is called, so getUser().getId() throws a NullPointerException on
     * a fresh wrapper.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A static nested class, so it can be built and filled on its own. Its accessors appear in a
     * different order from its fields, which has no effect on behaviour.
     */
    public static class UserBean {

        /**
         * All fields typed as Object accept any value or null, with no type enforcement. Each
         * one's getter returns Object, so callers must cast before using it.
         */
        private Object appointQuotaStatus;
        private Object checkcode;
        private Object companyName;
        private String contactName;
        private String createTime;
        private Object detailId;
        private Object errorLoginCount;
        private Object errorTime;
        private String extsysAccount;
        private String extsysType;
        private Object freezeTime;
        /**
         * The int fields id, status and version read 0 when never set, and nothing here separates
         * that from a real 0.
         */
        private int id;
        private Object imgUrl;
        private String lastLoginIp;
        private String lastLoginTime;
        private Object level;
        private String loginName;
        private Object matterType;
        private Object newPassword;
        /**
         * password, newPassword and rePassword are three separate Object fields. Nothing compares
         * them or keeps them in step, so any match between them is left to the caller.
         */
        private Object password;
        private String phone;
        private Object phoneCode;
        private Object quotaStatus;
        private Object rePassword;
        private String requrl;
        private Object secretKey;
        /**
         * An int status with no range check, while quotaStatus and appointQuotaStatus are Objects.
         * The three are unrelated inside this class.
         */
        private int status;
        private String type;
        private int version;
        private Object wxCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        /**
         * Returns the stored Object unchanged. A caller that needs text must convert it and handle
         * null.
         */
        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Typed as Object rather than a number, so counting or comparing needs an explicit
         * conversion, which fails on null or a non-numeric value.
         */
        public Object getErrorLoginCount() {
            return errorLoginCount;
        }

        public void setErrorLoginCount(Object errorLoginCount) {
            this.errorLoginCount = errorLoginCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        /**
         * errorTime and freezeTime are both Objects with no date handling, while createTime and
         * lastLoginTime are Strings. The getters keep those differing types.
         */
        public Object getErrorTime() {
            return errorTime;
        }

        public void setErrorTime(Object errorTime) {
            this.errorTime = errorTime;
        }

        public Object getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(Object freezeTime) {
            this.freezeTime = freezeTime;
        }

        public Object getWxCode() {
            return wxCode;
        }

        public void setWxCode(Object wxCode) {
            this.wxCode = wxCode;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getQuotaStatus() {
            return quotaStatus;
        }

        public void setQuotaStatus(Object quotaStatus) {
            this.quotaStatus = quotaStatus;
        }

        public Object getAppointQuotaStatus() {
            return appointQuotaStatus;
        }

        public void setAppointQuotaStatus(Object appointQuotaStatus) {
            this.appointQuotaStatus = appointQuotaStatus;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRequrl() {
            return requrl;
        }

        public void setRequrl(String requrl) {
            this.requrl = requrl;
        }

        public String getExtsysAccount() {
            return extsysAccount;
        }

        public void setExtsysAccount(String extsysAccount) {
            this.extsysAccount = extsysAccount;
        }

        public String getExtsysType() {
            return extsysType;
        }

        public void setExtsysType(String extsysType) {
            this.extsysType = extsysType;
        }

        /**
         * Returns the stored int as is. Nothing here increments it or compares it on set, so any
         * versioning rule lives outside this class.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getRePassword() {
            return rePassword;
        }

        public void setRePassword(Object rePassword) {
            this.rePassword = rePassword;
        }

        public Object getNewPassword() {
            return newPassword;
        }

        public void setNewPassword(Object newPassword) {
            this.newPassword = newPassword;
        }

        public Object getPhoneCode() {
            return phoneCode;
        }

        public void setPhoneCode(Object phoneCode) {
            this.phoneCode = phoneCode;
        }

        public Object getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(Object checkcode) {
            this.checkcode = checkcode;
        }

        public Object getDetailId() {
            return detailId;
        }

        public void setDetailId(Object detailId) {
            this.detailId = detailId;
        }

        public Object getMatterType() {
            return matterType;
        }

        public void setMatterType(Object matterType) {
            this.matterType = matterType;
        }

        /**
         * Stored and returned as a plain Object, the same as the other untyped fields, with no
         * special handling in its accessors.
         */
        public Object getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(Object secretKey) {
            this.secretKey = secretKey;
        }
    }
}
