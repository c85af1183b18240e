/*
 * Maps the credit score response: the overall score and four part scores, each part beside a list
 * of named items with their points. The four item classes have the same two fields but are
 * separate types, so code written for one part's items can't take another part's list without
 * naming its own type.
 */
package com.syderen.xam.bean;

import java.util.List;

/**
 * The credit score. ALLScore is the overall score, made of four parts: GRJC personal basics, JRZW
 * financial debts, JTCC family assets and PTSY platform use. Each part has its score and its items,
 * where scope holds an item's points.
 */
public class CreditListBean {

    /**
     * Each float score is 0 when its key is absent, so a missing score reads as zero rather than
     * failing.
     */
    private float ALLScore;
    private float GRJCScore;
    /**
     * Each list getter returns null, not an empty list, when the response leaves the list out;
     * check before iterating.
     */
    private List<GRJCListBean> GRJCList;
    private float JRZWScore;
    private List<JRZWListBean> JRZWList;
    private float JTCCScore;
    private List<JTCCListBean> JTCCList;
    private float PTSYScore;
    private List<PTSYListBean> PTSYList;

    public float getALLScore() {
        return ALLScore;
    }

    public float getGRJCScore() {
        return GRJCScore;
    }

    public List<GRJCListBean> getGRJCList() {
        return GRJCList;
    }

    public float getJRZWScore() {
        return JRZWScore;
    }

    public List<JRZWListBean> getJRZWList() {
        return JRZWList;
    }

    public float getJTCCScore() {
        return JTCCScore;
    }

    public List<JTCCListBean> getJTCCList() {
        return JTCCList;
    }

    public float getPTSYScore() {
        return PTSYScore;
    }

    public List<PTSYListBean> getPTSYList() {
        return PTSYList;
    }

    /**
     * Same shape as the other three item classes: name labels the item, and scope holds its points
     * as a whole number, while the part scores are floats.
     */
    public static class GRJCListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public int getScope() {
            return scope;
        }
    }

    public static class JRZWListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public int getScope() {
            return scope;
        }
    }

    public static class JTCCListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public int getScope() {
            return scope;
        }
    }

    public static class PTSYListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public int getScope() {
            return scope;
        }
    }
}
