package com.syderen.xam.bean;

/**
 * 常见问题
 */
public class CommonQuestionBean {

    private CbBaseNavigationItemVoBean CbBaseNavigationItemVo;

    public CbBaseNavigationItemVoBean getCbBaseNavigationItemVo() {
        return CbBaseNavigationItemVo;
    }

    public void setCbBaseNavigationItemVo(CbBaseNavigationItemVoBean CbBaseNavigationItemVo) {
        this.CbBaseNavigationItemVo = CbBaseNavigationItemVo;
    }

    public static class CbBaseNavigationItemVoBean {

        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
