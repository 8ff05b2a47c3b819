/*
 * Holds the parsed reply of a monthly statistics request: a success, errorCode, msg and message
 * envelope around a Data body. Data carries two String lists, each with a Float list beside it,
 * for last_month and before_last_month, plus a Per_data block of totals, averages and extremes.
 * Every level is plain fields with getter and setter pairs and no logic, so the values come from
 * whatever fills them, such as a bean-mapping JSON parser that matches the underscored names.
 */
package jzy.com.magicrider.model;

import java.util.ArrayList;

/**
 * 描述:  按月份统计
 */
public class M_DateMonth {

    /**
     * Primitive, so a reply without success reads false and one without errorCode reads 0.
     */
    private boolean success;
    private int errorCode;
    private String msg;
    /**
     * msg and message are separate fields; neither is filled from the other.
     */
    private String message;
    /**
     * Stays null when the reply carries no data, so callers check it before reading the lists or
     * Per_data.
     */
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class: creating one in code needs an outer instance, written as month.new
     * Data().
     */
    public class Data {

        private ArrayList<String> last_month;
        /**
         * Each Float list sits beside the String list with the same prefix; nothing here keeps
         * their sizes equal, so code that pairs them by index has to check both lengths.
         */
        private ArrayList<Float> last_month_data;
        private ArrayList<String> before_last_month;
        private ArrayList<Float> before_last_month_data;
        /**
         * Null when the reply leaves it out.
         */
        private Per_data per_data;

        public ArrayList<String> getLast_month() {
            return last_month;
        }

        public void setLast_month(ArrayList<String> last_month) {
            this.last_month = last_month;
        }

        public ArrayList<Float> getLast_month_data() {
            return last_month_data;
        }

        public void setLast_month_data(ArrayList<Float> last_month_data) {
            this.last_month_data = last_month_data;
        }

        public ArrayList<String> getBefore_last_month() {
            return before_last_month;
        }

        public void setBefore_last_month(ArrayList<String> before_last_month) {
            this.before_last_month = before_last_month;
        }

        public ArrayList<Float> getBefore_last_month_data() {
            return before_last_month_data;
        }

        public void setBefore_last_month_data(ArrayList<Float> before_last_month_data) {
            this.before_last_month_data = before_last_month_data;
        }

        public Per_data getPer_data() {
            return per_data;
        }

        public void setPer_data(Per_data per_data) {
            this.per_data = per_data;
        }

        /**
         * Also non-static and nested in Data, so creating one in code needs a Data instance.
         */
        public class Per_data {
            /**
             * Primitive fields read 0 when their key is missing, so a zero here cannot be told
             * apart from an absent value.
             */
            private int total_mileage;
            private int consuming_time;
            /**
             * Only the two averages are float and keep fractions; the other figures are int and
             * hold whole numbers only.
             */
            private float average_velocity;
            private float average_heart_rate;
            private int total_calorie;
            private int top_speed;
            private int lowest_speed;
            private int top_heart_rate;

            public int getTotal_mileage() {
                return total_mileage;
            }

            public void setTotal_mileage(int total_mileage) {
                this.total_mileage = total_mileage;
            }

            public int getConsuming_time() {
                return consuming_time;
            }

            public void setConsuming_time(int consuming_time) {
                this.consuming_time = consuming_time;
            }

            public float getAverage_velocity() {
                return average_velocity;
            }

            public void setAverage_velocity(float average_velocity) {
                this.average_velocity = average_velocity;
            }

            public float getAverage_heart_rate() {
                return average_heart_rate;
            }

            public void setAverage_heart_rate(float average_heart_rate) {
                this.average_heart_rate = average_heart_rate;
            }

            public int getTotal_calorie() {
                return total_calorie;
            }

            public void setTotal_calorie(int total_calorie) {
                this.total_calorie = total_calorie;
            }

            public int getTop_speed() {
                return top_speed;
            }

            public void setTop_speed(int top_speed) {
                this.top_speed = top_speed;
            }

            public int getLowest_speed() {
                return lowest_speed;
            }

            public void setLowest_speed(int lowest_speed) {
                this.lowest_speed = lowest_speed;
            }

            public int getTop_heart_rate() {
                return top_heart_rate;
            }

            public void setTop_heart_rate(int top_heart_rate) {
                this.top_heart_rate = top_heart_rate;
            }
        }
    }
}
