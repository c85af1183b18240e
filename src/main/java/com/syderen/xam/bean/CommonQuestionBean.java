/*
 * Wraps one navigation item whose description is its only field read; if the response lacks the
 * item, the getter returns null.
 */
package com.syderen.xam.bean;

public class CommonQuestionBean {

    private CbBaseNavigationItemVoBean CbBaseNavigationItemVo;

    public CbBaseNavigationItemVoBean getCbBaseNavigationItemVo() {
        return CbBaseNavigationItemVo;
    }

    public static class CbBaseNavigationItemVoBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }
}
