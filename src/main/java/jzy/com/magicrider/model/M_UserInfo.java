/*
 * Holds a member's profile response: a success flag, a message, an error code and one DataBean.
 * The DataBean carries contact, body and region details as text, a list of hobbies, the coin and
 * points balances, the sign-up date and a nested GradeBean for level progress. Everything numeric
 * stays a string, so arithmetic such as days since sign-up, or a progress bar from ratio, happens
 * in callers after parsing.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：会员信息（member/info/info 的返回）
 */
public class M_UserInfo {

    private boolean success;
    /**
     * Server message text; null when absent, and not tied to success or errorCode here.
     */
    private String msg;
    /**
     * A String, because A_UserInfo compares it with "0".equals(...).
     */
    private String errorCode;
    /**
     * Null when the response has no data, even when success is true, since nothing here enforces
     * it.
     */
    private DataBean data;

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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {

        private String mobile;
        private String nickname;
        private String avatar;
        /**
         * Gender, weight, stature and birthdate are text with no unit or format enforced here.
         */
        private String gender;
        private String weight;
        private String stature;
        private String birthdate;
        private String sign;
        /**
         * Region is held both as ids and as names (provinceName and the rest); setting one does
         * not update the other.
         */
        private String province_id;
        private String city_id;
        private String area_id;
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Null when absent rather than empty, so iterate only after a null check.
         */
        private List<HobbieBean> hobbie;
        /**
         * Balances as text; compared as strings, "90" sorts after "100", so parse before comparing
         * with a price.
         */
        private String coin;
        private String points;
        /**
         * The sign-up date as yyyy-MM-dd; A_MHX counts the days since it.
         */
        private String adddate;
        /**
         * Null when the response has no grade object; getGrade().getRatio() then throws
         * NullPointerException.
         */
        private GradeBean grade;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getStature() {
            return stature;
        }

        public void setStature(String stature) {
            this.stature = stature;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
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

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<HobbieBean> getHobbie() {
            return hobbie;
        }

        public void setHobbie(List<HobbieBean> hobbie) {
            this.hobbie = hobbie;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public GradeBean getGrade() {
            return grade;
        }

        public void setGrade(GradeBean grade) {
            this.grade = grade;
        }

        /**
         * 爱好
         */
        public class HobbieBean {

            /**
             * No equals override, so hobbies with equal ids are distinct objects; match them by
             * getId().
             */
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

        /**
         * 等级：ratio is the progress to the next grade as a fraction ("0.35"), next_grade the
         * points still needed.
         */
        public class GradeBean {

            /**
             * A fraction as text: "0.35" parses to 0.35, and multiplied by 100 gives 35 for a
             * percent bar.
             */
            private String ratio;
            private String next_grade;

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            public String getNext_grade() {
                return next_grade;
            }

            public void setNext_grade(String next_grade) {
                this.next_grade = next_grade;
            }
        }
    }
}
