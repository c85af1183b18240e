package com.syderen.xam.bean;

import java.util.List;

/**
 * The villages of one town: grade 5 of the region tree.
 */
public class AreaVillageBean {

    private List<VillageListBean> villageList;

    public List<VillageListBean> getVillageList() {
        return villageList;
    }

    public static class VillageListBean {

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
