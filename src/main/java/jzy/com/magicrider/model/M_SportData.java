/*
 * Holds the parsed reply of a sport data request: data, message, success, errorCode and msg, where
 * success is a String rather than the boolean used by the weekly and monthly models. DataBean
 * carries a sort value, friend_avg_mileage_day, a String list other_data_date with a Float list
 * other_data beside it, and a Per_data block. In Per_data every figure but consuming_time is a
 * String, so callers parse text before any arithmetic. There is no logic, only getters and setters
 * over the fields.
 */
package jzy.com.magicrider.model;

import java.util.ArrayList;

/**
 * 描述:  运动数据
 */
public class M_SportData {

    /**
     * Null when the reply has no data body.
     */
    private DataBean data;
    private String message;
    /**
     * Text, not boolean: test it with a string comparison such as "true".equals(getSuccess()),
     * which also copes with a null value.
     */
    private String success;
    /**
     * Primitive, so a missing errorCode reads 0.
     */
    private int errorCode;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so code that builds one needs an M_SportData instance, as sport.new
     * DataBean().
     */
    public class DataBean {

        /**
         * int and float fields here read 0 when the reply omits them.
         */
        private int sort;
        private float friend_avg_mileage_day;
        private ArrayList<String> other_data_date;
        /**
         * Stands beside other_data_date with no size check between them, so pairing dates and
         * values by index needs both lengths checked.
         */
        private ArrayList<Float> other_data;
        private Per_data per_data;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public float getFriend_avg_mileage_day() {
            return friend_avg_mileage_day;
        }

        public void setFriend_avg_mileage_day(float friend_avg_mileage_day) {
            this.friend_avg_mileage_day = friend_avg_mileage_day;
        }

        public ArrayList<String> getOther_data_date() {
            return other_data_date;
        }

        public void setOther_data_date(ArrayList<String> other_data_date) {
            this.other_data_date = other_data_date;
        }

        public ArrayList<Float> getOther_data() {
            return other_data;
        }

        public void setOther_data(ArrayList<Float> other_data) {
            this.other_data = other_data;
        }

        public Per_data getPer_data() {
            return per_data;
        }

        public void setPer_data(Per_data per_data) {
            this.per_data = per_data;
        }

        /**
         * Nested non-static inside DataBean; a DataBean instance is needed to create one in code.
         */
        public class Per_data {

            /**
             * Every figure except consuming_time is held as a String and is null when missing, so
             * numeric use needs a null check and a parse.
             */
            private String total_mileage;
            /**
             * consuming_time alone is int and reads 0 when its key is absent.
             */
            private int consuming_time;
            private String average_velocity;
            private String average_heart_rate;
            private String total_calorie;
            private String top_speed;
            private String top_heart_rate;
            private String lowest_speed;

            public String getLowest_speed() {
                return lowest_speed;
            }

            public void setLowest_speed(String lowest_speed) {
                this.lowest_speed = lowest_speed;
            }

            public String getTotal_mileage() {
                return total_mileage;
            }

            public void setTotal_mileage(String total_mileage) {
                this.total_mileage = total_mileage;
            }

            public int getConsuming_time() {
                return consuming_time;
            }

            public void setConsuming_time(int consuming_time) {
                this.consuming_time = consuming_time;
            }

            public String getAverage_velocity() {
                return average_velocity;
            }

            public void setAverage_velocity(String average_velocity) {
                this.average_velocity = average_velocity;
            }

            public String getAverage_heart_rate() {
                return average_heart_rate;
            }

            public void setAverage_heart_rate(String average_heart_rate) {
                this.average_heart_rate = average_heart_rate;
            }

            public String getTotal_calorie() {
                return total_calorie;
            }

            public void setTotal_calorie(String total_calorie) {
                this.total_calorie = total_calorie;
            }

            public String getTop_speed() {
                return top_speed;
            }

            public void setTop_speed(String top_speed) {
                this.top_speed = top_speed;
            }

            public String getTop_heart_rate() {
                return top_heart_rate;
            }

            public void setTop_heart_rate(String top_heart_rate) {
                this.top_heart_rate = top_heart_rate;
            }
        }
    }
}
