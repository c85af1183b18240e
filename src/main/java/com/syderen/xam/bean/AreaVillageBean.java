package com.syderen.xam.bean;

import java.util.List;

/**
 * 村列表
 */
public class AreaVillageBean {

    private List<VillageListBean> villageList;

    public List<VillageListBean> getVillageList() {
        return villageList;
    }

    public void setVillageList(List<VillageListBean> villageList) {
        this.villageList = villageList;
    }

    public static class VillageListBean {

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
