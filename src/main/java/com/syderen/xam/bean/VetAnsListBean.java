/*
 * Holds one page of records as a three-level tree of plain data objects. The outer object wraps
 * one page object. The page carries a row total, an untyped input parameter and a list of entries,
 * and each entry carries its own list of child records. Every method only stores or returns one
 * field, with no checks, copies or derived values, so values come out exactly as they went in. A
 * field that was never set reads back as null, or as 0 for int fields.
 */
package com.syderen.xam.bean;

import java.util.List;

public class VetAnsListBean {


    /**
     * The field name starts with an upper-case letter, but the accessors follow JavaBean naming,
     * so the property seen through getCbCustomerConsultativeListPage is
     * cbCustomerConsultativeListPage. Code that reads fields directly by name sees the capitalised
     * spelling instead.
     */
    private CbCustomerConsultativeListPageBean CbCustomerConsultativeListPage;

    public CbCustomerConsultativeListPageBean getCbCustomerConsultativeListPage() {
        return CbCustomerConsultativeListPage;
    }

    public void setCbCustomerConsultativeListPage(CbCustomerConsultativeListPageBean cbCustomerConsultativeListPage) {
        // No this. prefix is needed because Java names are case-sensitive: the parameter starts
        // with a lower-case c and the field with an upper-case C, so the assignment reaches the
        // field. Renaming either one to match the other would turn this line into the parameter
        // assigning itself, and the field would never be set.
        CbCustomerConsultativeListPage = cbCustomerConsultativeListPage;
    }

    /**
     * Static nested type, so it can be created with new
     * VetAnsListBean.CbCustomerConsultativeListPageBean() without an instance of the outer class.
     */
    public static class CbCustomerConsultativeListPageBean {

        /**
         * totalRow is stored apart from list, and nothing here keeps them in step. A page could
         * report totalRow 42 while list holds 10 entries, and a fresh object reports 0 with a null
         * list.
         */
        private int totalRow;
        /**
         * Typed as Object, so it accepts any value; callers must check its type before casting.
         */
        private Object inParam;
        private List<ListBeanX> list;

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

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * The caller's list is kept by reference, so later changes to that list show through
         * getList; null is accepted and simply stored.
         */
        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One entry of the page list. It holds a child list whose element type is the ListBean
         * declared inside it, so from outside that type must be written as
         * VetAnsListBean.CbCustomerConsultativeListPageBean.ListBeanX.ListBean.
         */
        public static class ListBeanX {

            /**
             * id and customerId are ints here, whereas the nested ListBean keeps its id and
             * consultativeId as Object. Values can't be moved between the two levels without a
             * cast or conversion.
             */
            private int id;
            private int customerId;
            private String title;
            private int creatorId;
            /**
             * creatorTime is kept as a String with no parsing, so its format is whatever the
             * setter was given.
             */
            private String creatorTime;
            private String content;
            private int typeId;
            private int problemType;
            /**
             * isAnswer and fabulous are plain ints with no range check. An entry whose values were
             * never set reports 0, which can't be told apart from an explicit 0.
             */
            private int isAnswer;
            private int fabulous;
            /**
             * The Object-typed fields from here down hold whatever was set, null by default, so
             * callers need an instanceof check before casting.
             */
            private Object creatorName;
            private Object modifyName;
            private Object streamUrl;
            private Object title1;
            private Object content1;
            private Object consultativeId;
            private Object customerName;
            private Object picture;
            private Object video;
            private Object picture1;
            private Object video1;
            /**
             * name1 is a String at this level but an Object in the nested ListBean.
             */
            private String name1;
            private Object telephone;
            private Object creatorIdTW;
            private Object liveAimal;
            /**
             * Child records for this entry. The list is null until setList is called, so callers
             * iterating it must check for null first.
             */
            private List<ListBean> list;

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

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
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

            public int getFabulous() {
                return fabulous;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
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

            public Object getCustomerName() {
                return customerName;
            }

            public void setCustomerName(Object customerName) {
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

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public Object getTelephone() {
                return telephone;
            }

            public void setTelephone(Object telephone) {
                this.telephone = telephone;
            }

            public Object getCreatorIdTW() {
                return creatorIdTW;
            }

            public void setCreatorIdTW(Object creatorIdTW) {
                this.creatorIdTW = creatorIdTW;
            }

            public Object getLiveAimal() {
                return liveAimal;
            }

            public void setLiveAimal(Object liveAimal) {
                this.liveAimal = liveAimal;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Child record type. Unlike the entry above, several of its counters and ids are
             * untyped, and every accessor just stores or returns its field.
             */
            public static class ListBean {

                private Object id;
                private Object consultativeId;
                private int customerId;
                private String content;
                /**
                 * praiseNum and answerNum are Object here, not int, so a missing value stays null
                 * rather than becoming 0.
                 */
                private Object praiseNum;
                private Object answerNum;
                private String creatorTime;
                private Object creatorName;
                private Object modifyName;
                /**
                 * streamUrl is a String in this class but an Object in the enclosing ListBeanX.
                 * Copying it up to the entry needs no cast, but copying the entry's value down
                 * does.
                 */
                private String streamUrl;
                private Object name;
                private Object telephone;
                private Object name1;
                private Object customerName;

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

                public String getStreamUrl() {
                    return streamUrl;
                }

                public void setStreamUrl(String streamUrl) {
                    this.streamUrl = streamUrl;
                }

                public Object getName() {
                    return name;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public Object getTelephone() {
                    return telephone;
                }

                public void setTelephone(Object telephone) {
                    this.telephone = telephone;
                }

                public Object getName1() {
                    return name1;
                }

                public void setName1(Object name1) {
                    this.name1 = name1;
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
