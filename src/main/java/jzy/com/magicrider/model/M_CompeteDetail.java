/*
 * Wraps one member's result in a match: a success flag and a single DataBean of ride statistics.
 * Every statistic is kept as text exactly as received, so no unit conversion or validation happens
 * here, and callers format or parse the values. Fields carry no initialisers, so an absent value
 * reads back as null and an absent flag as false.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：一场比赛中会员的成绩
 */
public class M_CompeteDetail {

    /**
     * False unless set; data can still be null when it is true, because nothing here ties the two
     * together.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {

        /**
         * Epoch seconds, shown through ChangeTime.getStrTime.
         */
        private String adddate;
        /**
         * Ranking and the heart-rate, distance and speed figures below are strings, so comparing
         * them as text puts "10" before "9"; parse them before ordering.
         */
        private String ranking;
        private String heart_rate;
        private String top_heart_rate;
        private String total_mileage;
        /**
         * Seconds; A_CompeteDetail parses it with Integer.parseInt.
         */
        private String consuming_time;
        private String calorie;
        private String average_velocity;
        private String top_speed;

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getTop_heart_rate() {
            return top_heart_rate;
        }

        public void setTop_heart_rate(String top_heart_rate) {
            this.top_heart_rate = top_heart_rate;
        }

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }

        /**
         * Returns the raw text; Integer.parseInt on it throws NumberFormatException for null,
         * empty or decimal text such as "12.5".
         */
        public String getConsuming_time() {
            return consuming_time;
        }

        public void setConsuming_time(String consuming_time) {
            this.consuming_time = consuming_time;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public String getAverage_velocity() {
            return average_velocity;
        }

        public void setAverage_velocity(String average_velocity) {
            this.average_velocity = average_velocity;
        }

        public String getTop_speed() {
            return top_speed;
        }

        public void setTop_speed(String top_speed) {
            this.top_speed = top_speed;
        }
    }
}
