package com.syderen.xam.bean;

import java.util.List;

/**
 * 首页资讯列表
 */
public class HomeInfoListBean {

    private CbConsultationVoPageBean CbConsultationVoPage;

    public CbConsultationVoPageBean getCbConsultationVoPage() {
        return CbConsultationVoPage;
    }

    public void setCbConsultationVoPage(CbConsultationVoPageBean CbConsultationVoPage) {
        this.CbConsultationVoPage = CbConsultationVoPage;
    }

    public static class CbConsultationVoPageBean {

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

            private String typeName;
            private String title;
            private String content;
            private String creatorTime;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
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
        }
    }
}
