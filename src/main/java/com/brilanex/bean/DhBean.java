/*
 * Read-only Gson model of an exchange-detail response: a status, return_code and a nested
 * DataBean. Fields are private with getters only, so Gson fills them by reflection. A missing JSON
 * key leaves 0 for ints and null for strings and lists.
 */
package com.brilanex.bean;

import java.util.List;

/**
 * 兑换详情（Gson）
 */
public class DhBean {
    private int status;
    private String return_code;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getReturn_code() {
        return return_code;
    }

    /**
     * Null when the response has no data object, so callers must check before reading goods
     * fields.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an enclosing DhBean instance.
     */
    public static class DataBean {
        private String good_name;
        private String cover;
        private String good_usage;
        /** 1 实物，2 虚拟物品 */
        private int good_type;
        private String user_name;
        private String phone;
        private String address;
        private String service_qq;
        private List<String> good_key;

        public String getGood_name() {
            return good_name;
        }

        public String getCover() {
            return cover;
        }

        public String getGood_usage() {
            return good_usage;
        }

        public int getGood_type() {
            return good_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getService_qq() {
            return service_qq;
        }

        /**
         * Null when the key is absent, an empty list for [].
         */
        public List<String> getGood_key() {
            return good_key;
        }
    }
}
