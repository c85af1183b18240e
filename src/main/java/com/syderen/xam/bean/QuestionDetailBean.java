/*
 * Holds a paged set of consultation entries in three nested levels. The outer object wraps one
 * CbCustomerConsultativeListPageBean, which carries totalRow, inParam and a typed list of
 * ListBeanX entries, and each ListBeanX carries its own typed list of ListBean entries. Every
 * class is a plain holder whose getters return exactly what the setters stored, with int fields
 * defaulting to 0 and reference fields to null. A caller walks the data top down, from the page to
 * its list and then to each entry's list, and must handle null at every step because no level
 * creates its lists or child objects.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * Outer wrapper holding one page object; it stays null until setCbCustomerConsultativeListPage is
 * called.
 */
public class QuestionDetailBean {
    /**
     * Keeps its capitalised name as written; outside code reaches it only through the two
     * accessors below.
     */
    private CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage;

    public CbCustomerConsultativeListPageBean getCbCustomerConsultativeListPage() {
        return CbCustomerConsultativeListPage;
    }

    public void setCbCustomerConsultativeListPage(CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage) {
        this.CbCustomerConsultativeListPage = CbCustomerConsultativeListPage;
    }

    /**
     * Shares its simple name with the class nested in QuestionListBean, but the two are distinct
     * types, so an instance of one cannot be passed where the other is expected.
     */
    public static class CbCustomerConsultativeListPageBean {
        /**
         * Held separately from list, and nothing ties the two together, so a totalRow of 40 can
         * sit alongside a list of 10 entries.
         */
        private int totalRow;
        /**
         * Typed Object and never read by any code here, so it holds whatever was set, null by
         * default.
         */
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
         * Declared after the accessors above, which Java allows; it stays null until setList runs,
         * so getList can return null rather than an empty list.
         */
        private List<ListBeanX> list;

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * page directly.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Static nested class; its X suffix keeps it apart from the deeper ListBean type nested
         * inside it, which has a different set of fields.
         */
        public static class ListBeanX {
            private int id;
            private int customerId;
            private String title;
            private int problemType;
            /**
             * An int, not a boolean, and nothing limits it to 0 or 1; it reads 0 until set.
             */
            private int isAnswer;
            private Object picture;
            private Object video;
            private Object picture1;
            private Object video1;
            /**
             * Typed Object like the picture and video fields, so its runtime type depends entirely
             * on what was set; the name is used as written by its accessors.
             */
            private Object liveAimal;
            private int creatorId;
            private String creatorTime;
            private String creatorName;
            private Object modifyName;
            private Object typeId;
            private String content;
            private Object title1;
            private Object content1;
            private Object consultativeId;
            private String customerName;
            /**
             * Unlike most fields here, streamUrl, name1 and telephone are String, so they read as
             * null, not 0, when unset.
             */
            private String streamUrl;
            private String name1;
            private String telephone;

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

            public Object getLiveAimal() {
                return liveAimal;
            }

            public void setLiveAimal(Object liveAimal) {
                this.liveAimal = liveAimal;
            }

            /**
             * A typed list of ListBean, unlike the Object-typed list on QuestionListBean.ListBean;
             * it stays null until setList is called.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Innermost entry type. Several fields that are String or int on ListBeanX, such as
             * id, customerName, telephone and creatorName, are Object here, so values copied
             * between the two levels need a cast or conversion.
             */
            public static class ListBean {
                private Object id;
                private Object consultativeId;
                private int customerId;
                private String content;
                private Object praiseNum;
                private Object answerNum;
                private String creatorTime;
                private Object creatorName;
                private Object modifyName;
                private Object telephone;
                private String name;
                private Object customerName;
                /**
                 * Plain int with a default of 0, kept apart from praiseNum, which is Object;
                 * nothing here keeps the two in step.
                 */
                private int fabulous;

                public int getFabulous() {
                    return fabulous;
                }

                public void setFabulous(int fabulous) {
                    this.fabulous = fabulous;
                }

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getConsultativeId() {
                    return consultativeId;
                }

                public void setConsultativeId(Object consultativeId) {
                    this.consultativeId = consultativeId;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public Object getPraiseNum() {
                    return praiseNum;
                }

                public void setPraiseNum(Object praiseNum) {
                    this.praiseNum = praiseNum;
                }

                public Object getAnswerNum() {
                    return answerNum;
                }

                public void setAnswerNum(Object answerNum) {
                    this.answerNum = answerNum;
                }

                public String getCreatorTime() {
                    return creatorTime;
                }

                public void setCreatorTime(String creatorTime) {
                    this.creatorTime = creatorTime;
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

                /**
                 * Reads the streamUrl field declared just below; Java lets methods use a field
                 * declared later in the class body.
                 */
                public String getStreamUrl() {
                    return streamUrl;
                }

                public void setStreamUrl(String streamUrl) {
                    this.streamUrl = streamUrl;
                }

                private String streamUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns Object, whereas ListBeanX.getTelephone returns String, so the same-named
                 * value has a different type at each level.
                 */
                public Object getTelephone() {
                    return telephone;
                }

                public void setTelephone(Object telephone) {
                    this.telephone = telephone;
                }

                public Object getCustomerName() {
                    return customerName;
                }

                public void setCustomerName(Object customerName) {
                    this.customerName = customerName;
                }
            }
        }
    }
}
