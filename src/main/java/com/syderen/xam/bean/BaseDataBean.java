package com.syderen.xam.bean;

import java.util.List;

/**
 * Dictionary entries of the type asked for (cbBaseDict). Some entries carry their value in code,
 * such as the service hotline's number.
 */
public class BaseDataBean {

    private CbBaseDictListPageBean CbBaseDictListPage;

    public CbBaseDictListPageBean getCbBaseDictListPage() {
        return CbBaseDictListPage;
    }

    public static class CbBaseDictListPageBean {

        private int totalRow;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String code;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
