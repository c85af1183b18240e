/*
 * Holds one page of consultation entries. AnswerListBean wraps a single page object. The page
 * carries a total row count, an untyped inParam and a list of ListBean entries. Each entry is a
 * flat set of fields reached only through its getters and setters. Every accessor reads or writes
 * one field directly, with no checks, copies or derived values. Callers therefore see exactly what
 * was stored, which is null for unset references and 0 for unset ints.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The page reference stays null until setCbCustomerConsultativeListPage runs, so callers must
 * check it before reading totalRow or list.
 */
public class AnswerListBean {

    private CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage;

    public CbCustomerConsultativeListPageBean getCbCustomerConsultativeListPage() {
        return CbCustomerConsultativeListPage;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment below writes the field without needing this.
     */
    public void setCbCustomerConsultativeListPage(CbCustomerConsultativeListPageBean cbCustomerConsultativeListPage) {
        CbCustomerConsultativeListPage = cbCustomerConsultativeListPage;
    }

    /**
     * Nothing ties totalRow to list.size(). Setting either one leaves the other unchanged, so code
     * that needs both must set both.
     */
    public static class CbCustomerConsultativeListPageBean {

        private int totalRow;
        /**
         * Typed Object, so any value can be stored here, and readers must check or cast its
         * runtime type before use.
         */
        private Object inParam;
        /**
         * Null until setList is called, and an empty list is a separate state; callers must handle
         * both before iterating.
         */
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One consultation entry. The int fields id, customerId, creatorId, problemType and
         * isAnswer default to 0 when never set, so a stored 0 cannot be told apart from an absent
         * value.
         */
        public static class ListBean {

            private int id;
            private int customerId;
            private String title;
            private String content;
            private int creatorId;
            private String creatorTime;
            /**
             * modifyName and typeId hold whatever Object was assigned, with no conversion, and
             * must be cast before use.
             */
            private Object modifyName;
            private Object typeId;
            private int problemType;
            private int isAnswer;
            private String creatorName;
            private Object streamUrl;
            private Object title1;
            private Object content1;
            private Object consultativeId;
            private String customerName;
            /**
             * picture1 and video1 are kept apart from picture and video; no accessor copies one
             * member of a pair into the other, so each must be set on its own.
             */
            private Object picture1;
            private Object video1;
            /**
             * Unlike the page's list, this list field is a plain Object, so nothing here gives its
             * contents the ListBean type.
             */
            private Object list;
            private String telephone;
            private String name1;
            private Object liveAimal;

            private Object picture;//图片
            private Object video;//视频

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getTypeId() {
                return typeId;
            }

            public void setTypeId(Object typeId) {
                this.typeId = typeId;
            }

            public int getProblemType() {
                return problemType;
            }

            public void setProblemType(int problemType) {
                this.problemType = problemType;
            }

            public int getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public Object getModifyName() {
                return modifyName;
            }

            public void setModifyName(Object modifyName) {
                this.modifyName = modifyName;
            }

            public Object getStreamUrl() {
                return streamUrl;
            }

            public void setStreamUrl(Object streamUrl) {
                this.streamUrl = streamUrl;
            }

            public Object getTitle1() {
                return title1;
            }

            public void setTitle1(Object title1) {
                this.title1 = title1;
            }

            public Object getContent1() {
                return content1;
            }

            public void setContent1(Object content1) {
                this.content1 = content1;
            }

            public Object getConsultativeId() {
                return consultativeId;
            }

            public void setConsultativeId(Object consultativeId) {
                this.consultativeId = consultativeId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            /**
             * Returns the stored Object as is, or null if setPicture was never called.
             */
            public Object getPicture() {
                return picture;
            }

            public void setPicture(Object picture) {
                this.picture = picture;
            }

            public Object getVideo() {
                return video;
            }

            public void setVideo(Object video) {
                this.video = video;
            }

            public Object getPicture1() {
                return picture1;
            }

            public void setPicture1(Object picture1) {
                this.picture1 = picture1;
            }

            public Object getVideo1() {
                return video1;
            }

            public void setVideo1(Object video1) {
                this.video1 = video1;
            }

            /**
             * Returns the raw Object; a caller expecting a collection must check its type first.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            /**
             * liveAimal is another untyped field; its getter and setter pass the value through
             * unchanged.
             */
            public Object getLiveAimal() {
                return liveAimal;
            }

            public void setLiveAimal(Object liveAimal) {
                this.liveAimal = liveAimal;
            }
        }
    }
}
