package com.syderen.xam.bean;

import java.util.List;

/**
 * 乡镇列表
 */
public class AreaTownBean {

    private List<TownListBean> townList;

    public List<TownListBean> getTownList() {
        return townList;
    }

    public void setTownList(List<TownListBean> townList) {
        this.townList = townList;
    }

    public static class TownListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
