/*
 * Maps one page of system messages; each row carries an id, title, content, creation time and read
 * status, plus a local tick flag that the list screen sets.
 */
package com.syderen.xam.bean;

import java.util.List;

public class SysMessageListBean {

    /**
     * Null when the page key is absent, and getList may also be null.
     */
    private CbMessageSysListPageBean CbMessageSysListPage;

    public CbMessageSysListPageBean getCbMessageSysListPage() {
        return CbMessageSysListPage;
    }

    public static class CbMessageSysListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String content;
            private String creatorTime;
            /**
             * 2 means read; any other value is shown as unread.
             */
            private int status;
            /**
             * Not sent by the server: whether the message is ticked in the list.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatorTime() {
                return creatorTime;
            }

            /**
             * Returns 0 when the server leaves out status, which counts as unread under the rule
             * on the field.
             */
            public int getStatus() {
                return status;
            }

            /**
             * false by default, so each message starts unticked after parsing unless the JSON
             * carries a check key.
             */
            public boolean isCheck() {
                return check;
            }

            /**
             * The only setter in the row, so the tick flag is the only field code changes after
             * parsing.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
