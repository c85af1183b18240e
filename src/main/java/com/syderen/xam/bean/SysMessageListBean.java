package com.syderen.xam.bean;

import java.util.List;

/**
 * 系统消息列表
 */
public class SysMessageListBean {

    private CbMessageSysListPageBean CbMessageSysListPage;

    public CbMessageSysListPageBean getCbMessageSysListPage() {
        return CbMessageSysListPage;
    }

    public void setCbMessageSysListPage(CbMessageSysListPageBean CbMessageSysListPage) {
        this.CbMessageSysListPage = CbMessageSysListPage;
    }

    public static class CbMessageSysListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String content;
            private String creatorTime;
            private int status;
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatorTime() {
                return creatorTime;
            }

            public void setCreatorTime(String creatorTime) {
                this.creatorTime = creatorTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
