/*
 * Hold one page of livestock records: an outer object wraps a page object, and the page object
 * holds a total count, an untyped input parameter and a list of per-animal entries. Every class is
 * a mutable holder with no logic. Setters keep the reference passed in, and getters return it
 * unchanged, so no list is copied. Nothing links the page's total to the list's length, or any
 * name field to its matching id field. Callers must keep those pairs consistent themselves.
 */
package com.syderen.xam.bean;

import java.util.List;

public class PastureListBean {


    /**
     * The capitalised field name carries into the accessor names, so renaming it changes the
     * public getter and setter. It stays null until setCbBaseLivestockListPage is called.
     */
    private CbBaseLivestockListPageBean CbBaseLivestockListPage;

    public CbBaseLivestockListPageBean getCbBaseLivestockListPage() {
        return CbBaseLivestockListPage;
    }

    public void setCbBaseLivestockListPage(CbBaseLivestockListPageBean CbBaseLivestockListPage) {
        this.CbBaseLivestockListPage = CbBaseLivestockListPage;
    }

    /**
     * A static nested class, so a page can be built and filled without an enclosing
     * PastureListBean.
     */
    public static class CbBaseLivestockListPageBean {

        /**
         * Stored apart from list, and nothing keeps the two in step. After setList with a
         * 20-element list on a fresh page, getTotalRow still returns 0 until setTotalRow is
         * called. Paging code must not take this value as the number of entries held.
         */
        private int totalRow;
        /**
         * Typed as Object and never inspected here, so it can hold any value, including null.
         */
        private Object inParam;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public Object getInParam() {
            return inParam;
        }

        public void setInParam(Object inParam) {
            this.inParam = inParam;
        }

        /**
         * Hands back the same list object that was set, so changes made through it show up in this
         * page. It returns null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds one animal's data. Most fields are independent values with no cross-checks; for
         * example, setting typeId leaves typeName as it was.
         */
        public static class ListBean {

            private int id;
            private String earTag;
            private int typeId;
            private int rootTypeId;
            /**
             * An int with no range check, so any number is accepted. It defaults to 0 when never
             * set, which cannot be told apart from an explicit 0.
             */
            private int sex;
            /**
             * Kept as raw text with no date parsing. Any string or null passes through unchanged,
             * and the same holds for creatorTime and inGroupDate.
             */
            private String birthday;
            /**
             * A weight held as a String, not a number. Arithmetic needs an explicit parse by the
             * caller, which fails on null or non-numeric text.
             */
            private String kg;
            private String motherEarTag;
            private String fatherEarTag;
            private int sourceId;
            /**
             * modifyId and modifyTime are typed as Object, unlike creatorId and creatorTime, so
             * their getters return values that callers must check or cast.
             */
            private Object modifyId;
            private Object modifyTime;
            private int creatorId;
            private String creatorTime;
            private String sourceName;
            private Object statusDes;
            private String hairColor;
            /**
             * An int flag with no restricted range: 0 when unset, and any other int is accepted.
             */
            private int hasInsurance;
            private String inGroupDate;
            private String monthAge;
            private Object creatorName;
            private Object modifyName;
            private String rootTypeName;
            private String typeName;
            /**
             * A second, separate id and name pair beside sourceId and sourceName. Setting one pair
             * never touches the other.
             */
            private int sourceId1;
            private String sourceName1;
            private String enclosure;
            /**
             * status is an int, while statusDes is an untyped Object, and the class does nothing
             * to keep the two consistent.
             */
            private int status;
            /**
             * An Object unrelated to the page's List<ListBean> of the same name. It is typed
             * loosely, so getList here returns Object, not a list of entries.
             */
            private Object list;
            /**
             * Declared last, but its accessors sit right after the id accessors. Accessor order
             * has no bearing on how the fields behave.
             */
            private Object name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns Object, so callers must cast or convert it before using it as text. It is
             * null when never set.
             */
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

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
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

            public Object getStatusDes() {
                return statusDes;
            }

            public void setStatusDes(Object statusDes) {
                this.statusDes = statusDes;
            }

            public String getHairColor() {
                return hairColor;
            }

            public void setHairColor(String hairColor) {
                this.hairColor = hairColor;
            }

            public int getHasInsurance() {
                return hasInsurance;
            }

            public void setHasInsurance(int hasInsurance) {
                this.hasInsurance = hasInsurance;
            }

            public String getInGroupDate() {
                return inGroupDate;
            }

            public void setInGroupDate(String inGroupDate) {
                this.inGroupDate = inGroupDate;
            }

            public String getMonthAge() {
                return monthAge;
            }

            public void setMonthAge(String monthAge) {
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

            public String getRootTypeName() {
                return rootTypeName;
            }

            public void setRootTypeName(String rootTypeName) {
                this.rootTypeName = rootTypeName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getSourceId1() {
                return sourceId1;
            }

            public void setSourceId1(int sourceId1) {
                this.sourceId1 = sourceId1;
            }

            public String getSourceName1() {
                return sourceName1;
            }

            public void setSourceName1(String sourceName1) {
                this.sourceName1 = sourceName1;
            }

            public String getEnclosure() {
                return enclosure;
            }

            public void setEnclosure(String enclosure) {
                this.enclosure = enclosure;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns whatever was stored, with no type check. It does not return the enclosing
             * page's entries.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }
        }
    }
}
