/*
 * Wraps the list of members who rode one match: a success flag and one DataBean per member with
 * ranking, avatar, nickname and distance. The list keeps the response's order, and nothing here
 * sorts it by ranking.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：参加同一场比赛的会员及名次
 */
public class M_CompeteDetailList {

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
     * Inner, non-static class: direct construction needs an enclosing M_CompeteDetailList
     * instance.
     */
    public class DataBean {

        /**
         * Text, not int, so ordering by it needs numeric parsing; as strings "10" comes before
         * "2".
         */
        private String ranking;
        private String avatar;
        private String nickname;
        private String total_mileage;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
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

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }
    }
}
