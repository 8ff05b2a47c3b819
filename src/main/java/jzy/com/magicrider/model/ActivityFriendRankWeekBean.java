/*
 * Holds the friends' weekly ranking as fastjson fills it: success, and a list of riders, each with
 * avatar, nickname, week mileage as text and rank.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：好友周排行榜
 */
public class ActivityFriendRankWeekBean {

    /**
     * A primitive, so a reply without success reads as false.
     */
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One rider of the list, the member included (is_me "1").
     */
    public class DataBean {

        /**
         * Kept as text, so finding the member's own row means comparing strings, not numbers.
         */
        private String is_me;
        private String avatar;
        private String nickname;
        /**
         * Week mileage as the server writes it; the key must stay total_mileage_week for fastjson
         * to fill it.
         */
        private String total_mileage_week;
        /**
         * The rank, from 1.
         */
        private int sort;

        public String getIs_me() {
            return is_me;
        }

        public void setIs_me(String is_me) {
            this.is_me = is_me;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTotal_mileage_week() {
            return total_mileage_week;
        }

        public void setTotal_mileage_week(String total_mileage_week) {
            this.total_mileage_week = total_mileage_week;
        }

        /**
         * Returns 0 when the row had no sort key, since the field is a primitive int.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
