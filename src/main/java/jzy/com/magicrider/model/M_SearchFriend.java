/*
 * Holds the members found by a nickname or mobile search: a success flag, a message and a list of
 * matches. Each match carries identity, avatar, region ids and names, and two int flags for a
 * friend request already sent and an existing friendship. Flags and ids default to 0 when absent,
 * which reads the same as no request and not a friend.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：按昵称或手机号查找到的会员
 */
public class M_SearchFriend {

    private boolean success;
    /**
     * Null when absent; independent of success.
     */
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The ids and the two flags are ints, because AddFriendActivity reads them with getIntExtra.
     */
    public class DataBean {

        /**
         * 0 when the response omits it, which cannot be told apart from a real id 0.
         */
        private int id;
        private String avatar;
        private String nickname;
        private String username;
        private String mobile;
        /**
         * Region is held twice, as ids and as display names, and nothing here keeps the two in
         * step.
         */
        private int province_id;
        private int city_id;
        private String provinceName;
        private String cityName;
        /**
         * 1 when the member has already asked this user to be a friend.
         */
        private int applyfriend;
        /**
         * 1 when this user is already a friend.
         */
        private int is_friend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getApplyfriend() {
            return applyfriend;
        }

        public void setApplyfriend(int applyfriend) {
            this.applyfriend = applyfriend;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }
    }
}
