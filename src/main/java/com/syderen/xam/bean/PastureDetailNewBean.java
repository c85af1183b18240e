/*
 * Holds the details of one record inside a single wrapper field, with the record's fields in a
 * static nested class. The nested class is a plain data holder whose getters return exactly what
 * its setters stored, with no parsing or validation. Unlike PastureDetailBean, it adds an
 * rfidLowTag text field and types status as an int. As a result, status can never be null and
 * reads 0 when unset. The nested object is built on its own and then attached with
 * setCbCustomerLivestockVo.
 */
package com.syderen.xam.bean;

// 牧场详情
public class PastureDetailNewBean {

    /**
     * Starts with a capital letter, so code that reads by field name sees the key
     * CbCustomerLivestockVo, whereas JavaBeans introspection on the accessors derives
     * cbCustomerLivestockVo. The field is null until the setter runs.
     */
    private CbCustomerLivestockVoBean CbCustomerLivestockVo;

    public CbCustomerLivestockVoBean getCbCustomerLivestockVo() {
        return CbCustomerLivestockVo;
    }

    public void setCbCustomerLivestockVo(CbCustomerLivestockVoBean cbCustomerLivestockVo) {
        // The parameter name differs from the field only in case. Because Java names are
        // case-sensitive, the argument is stored in the capitalized field.
        this.CbCustomerLivestockVo = cbCustomerLivestockVo;
    }

    /**
     * Static nested, so it can be created without a PastureDetailNewBean instance.
     */
    public static class CbCustomerLivestockVoBean {

        /**
         * Plain text with no length or format check; it is null until setRfidLowTag is called.
         */
        private String rfidLowTag;
        private String imageUrl;
        private String outReason;
        /**
         * outTime, birthday and creatorTime are Strings, so no date format is checked. Comparing
         * them compares characters, which puts a value beginning with 9 after one beginning with
         * 10 unless all values share one zero-padded layout.
         */
        private String outTime;
        private String outTarget;
        private String typeName;
        private int id;
        private Object name;
        private String earTag;
        private int typeId;
        private int rootTypeId;
        /**
         * sex and hasInsurance are raw ints with no constants defined here for their values, and
         * both read 0 when never set.
         */
        private int sex;
        private String birthday;
        /**
         * kg is text, so arithmetic needs parsing by the caller. Double.parseDouble throws
         * NumberFormatException for text that is not a number, and throws NullPointerException
         * when the field was never set.
         */
        private String kg;
        private String motherEarTag;
        private String fatherEarTag;
        private Object sourceId;
        private Object inGroupDate;
        private int hasInsurance;
        private Object hairColor;
        private String creatorTime;
        private int creatorId;
        private Object modifyTime;
        private Object monthAge;
        private String statusDes;
        /**
         * Declared as a primitive int, so a status that was never set reads 0 and cannot be told
         * apart from a stored 0. statusDes is a separate String, and nothing keeps the two
         * consistent.
         */
        private int status;
        private Object rootTypeName;
        private Object modifyId;
        private Object creatorName;
        private Object modifyName;
        private String sourceName;
        /**
         * sourceId1 and sourceName1 are separate from sourceId and sourceName and typed Object;
         * nothing here copies or compares values between the two pairs.
         */
        private Object sourceId1;
        private Object sourceName1;
        private Object enclosure;
        /**
         * Typed Object, not a List, so callers must check its type and cast before iterating over
         * it.
         */
        private Object list;

        public String getRfidLowTag() {
            return rfidLowTag;
        }

        public void setRfidLowTag(String rfidLowTag) {
            this.rfidLowTag = rfidLowTag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOutReason() {
            return outReason;
        }

        public void setOutReason(String outReason) {
            this.outReason = outReason;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getOutTarget() {
            return outTarget;
        }

        public void setOutTarget(String outTarget) {
            this.outTarget = outTarget;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getEarTag() {
            return earTag;
        }

        public void setEarTag(String earTag) {
            this.earTag = earTag;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getRootTypeId() {
            return rootTypeId;
        }

        public void setRootTypeId(int rootTypeId) {
            this.rootTypeId = rootTypeId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getKg() {
            return kg;
        }

        public void setKg(String kg) {
            this.kg = kg;
        }

        public String getMotherEarTag() {
            return motherEarTag;
        }

        public void setMotherEarTag(String motherEarTag) {
            this.motherEarTag = motherEarTag;
        }

        public String getFatherEarTag() {
            return fatherEarTag;
        }

        public void setFatherEarTag(String fatherEarTag) {
            this.fatherEarTag = fatherEarTag;
        }

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public Object getModifyId() {
            return modifyId;
        }

        public void setModifyId(Object modifyId) {
            this.modifyId = modifyId;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }

        public Object getHairColor() {
            return hairColor;
        }

        public void setHairColor(Object hairColor) {
            this.hairColor = hairColor;
        }

        public int getHasInsurance() {
            return hasInsurance;
        }

        public void setHasInsurance(int hasInsurance) {
            this.hasInsurance = hasInsurance;
        }

        public Object getInGroupDate() {
            return inGroupDate;
        }

        public void setInGroupDate(Object inGroupDate) {
            this.inGroupDate = inGroupDate;
        }

        public Object getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(Object monthAge) {
            this.monthAge = monthAge;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        public Object getRootTypeName() {
            return rootTypeName;
        }

        public void setRootTypeName(Object rootTypeName) {
            this.rootTypeName = rootTypeName;
        }

        public Object getSourceId1() {
            return sourceId1;
        }

        public void setSourceId1(Object sourceId1) {
            this.sourceId1 = sourceId1;
        }

        public Object getSourceName1() {
            return sourceName1;
        }

        public void setSourceName1(Object sourceName1) {
            this.sourceName1 = sourceName1;
        }

        public Object getEnclosure() {
            return enclosure;
        }

        public void setEnclosure(Object enclosure) {
            this.enclosure = enclosure;
        }

        /**
         * Returns a primitive, so callers need no null check, but 0 may mean either unset or a
         * stored zero.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored reference unchanged; if it holds a collection, changes made through
         * it also change this record.
         */
        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }
}
