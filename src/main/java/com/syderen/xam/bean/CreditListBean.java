package com.syderen.xam.bean;

import java.util.List;

/**
 * 信用评分
 */
public class CreditListBean {

    private float ALLScore;
    private float GRJCScore;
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

    public void setALLScore(float ALLScore) {
        this.ALLScore = ALLScore;
    }

    public float getGRJCScore() {
        return GRJCScore;
    }

    public void setGRJCScore(float GRJCScore) {
        this.GRJCScore = GRJCScore;
    }

    public List<GRJCListBean> getGRJCList() {
        return GRJCList;
    }

    public void setGRJCList(List<GRJCListBean> GRJCList) {
        this.GRJCList = GRJCList;
    }

    public float getJRZWScore() {
        return JRZWScore;
    }

    public void setJRZWScore(float JRZWScore) {
        this.JRZWScore = JRZWScore;
    }

    public List<JRZWListBean> getJRZWList() {
        return JRZWList;
    }

    public void setJRZWList(List<JRZWListBean> JRZWList) {
        this.JRZWList = JRZWList;
    }

    public float getJTCCScore() {
        return JTCCScore;
    }

    public void setJTCCScore(float JTCCScore) {
        this.JTCCScore = JTCCScore;
    }

    public List<JTCCListBean> getJTCCList() {
        return JTCCList;
    }

    public void setJTCCList(List<JTCCListBean> JTCCList) {
        this.JTCCList = JTCCList;
    }

    public float getPTSYScore() {
        return PTSYScore;
    }

    public void setPTSYScore(float PTSYScore) {
        this.PTSYScore = PTSYScore;
    }

    public List<PTSYListBean> getPTSYList() {
        return PTSYList;
    }

    public void setPTSYList(List<PTSYListBean> PTSYList) {
        this.PTSYList = PTSYList;
    }

    public static class GRJCListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }
    }

    public static class JRZWListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }
    }

    public static class JTCCListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }
    }

    public static class PTSYListBean {

        private String name;
        private int scope;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }
    }
}
