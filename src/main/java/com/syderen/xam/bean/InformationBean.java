package com.syderen.xam.bean;

import java.util.List;

/**
 * 资讯列表
 */
public class InformationBean {

    private CbConsultationListPageBean CbConsultationListPage;

    public CbConsultationListPageBean getCbConsultationListPage() {
        return CbConsultationListPage;
    }

    public void setCbConsultationListPage(CbConsultationListPageBean CbConsultationListPage) {
        this.CbConsultationListPage = CbConsultationListPage;
    }

    public static class CbConsultationListPageBean {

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

            private String title;
            private String content;
            private String creatorTime;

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
        }
    }
}
