package com.syderen.xam.bean;

import java.util.List;

/**
 * The towns of one county: grade 4 of the region tree.
 */
public class AreaTownBean {

    private List<TownListBean> townList;

    public List<TownListBean> getTownList() {
        return townList;
    }

    public static class TownListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
