/*
 * Holds a paged list of consultation entries in two nested levels. The outer object wraps one
 * CbCustomerConsultativeListPageBean, which carries totalRow, inParam and a typed list of ListBean
 * entries. Each class is a plain holder whose getters return exactly what the setters stored, with
 * ints defaulting to 0 and references to null. Its entry type differs from QuestionDetailBean's:
 * creatorId and creatorName are Object here, and the per-entry list is typed Object rather than a
 * list of nested entries.
 */
package com.syderen.xam.bean;

import java.util.List;

public class QuestionListBean {
    /**
     * Stays null until its setter runs, so callers must check it before reading the page inside.
     */
    private CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage;

    public CbCustomerConsultativeListPageBean getCbCustomerConsultativeListPage() {
        return CbCustomerConsultativeListPage;
    }

    public void setCbCustomerConsultativeListPage(CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage) {
        this.CbCustomerConsultativeListPage = CbCustomerConsultativeListPage;
    }

    /**
     * A type separate from the same-named class in QuestionDetailBean, despite the shared name and
     * similar fields.
     */
    public static class CbCustomerConsultativeListPageBean {
        /**
         * Not derived from list; a totalRow of 25 with a list of 5 entries is a valid state for
         * this holder.
         */
        private int totalRow;
        private Object inParam;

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
         * Null until setList is called, and getList returns the stored list itself, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested entry type; creatorId is Object here but int in QuestionDetailBean's
         * ListBeanX, so the two entry types are not interchangeable.
         */
        public static class ListBean {
            private int id;
            private int customerId;
            private String title;
            private Object creatorId;
            private String creatorTime;
            private String content;
            private Object typeId;
            private int problemType;
            private int isAnswer;
            private Object creatorName;
            private Object modifyName;
            private String streamUrl;
            private Object title1;
            private Object content1;
            private Object consultativeId;
            private String customerName;
            private Object picture;
            private Object video;
            private Object picture1;
            private Object video1;
            /**
             * Typed Object, so getList on an entry returns Object; a caller that expects a
             * collection must check instanceof List before casting, or the cast throws
             * ClassCastException.
             */
            private Object list;
            private Object liveAimal;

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

            public Object getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(Object creatorId) {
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

            public String getStreamUrl() {
                return streamUrl;
            }

            public void setStreamUrl(String streamUrl) {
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
             * Returns whatever was stored, with no type check; null when unset.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            /**
             * Object-typed like the picture and video fields; its runtime type depends on what was
             * set.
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
