/*
 * Holds the parsed reply of a weekly statistics request: a success, errorCode, msg and message
 * envelope around a Data body. Data pairs a String list and a Float list for last_week and another
 * pair for before_last_week, plus a Per_data block with the same eight figures as the monthly
 * model. The classes are only fields with getters and setters, so all values depend on what fills
 * them, for example a bean-mapping JSON parser reading the underscored key names.
 */
package jzy.com.magicrider.model;

import java.util.ArrayList;

/**
 * 描述:  按周统计
 */
public class M_DateWeek {

    /**
     * A missing success reads false and a missing errorCode reads 0, as both are primitives.
     */
    private boolean success;
    private int errorCode;
    private String msg;
    /**
     * Kept apart from msg; the two are never merged here.
     */
    private String message;
    /**
     * Null when the reply has no data body; check it before reaching the lists.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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

    /**
     * Non-static inner class, so code that builds one needs an M_DateWeek instance, as week.new
     * Data().
     */
    public class Data {
        /**
         * Null when the reply leaves it out.
         */
        private Per_data per_data;
        private ArrayList<String> last_week;
        /**
         * Matched to last_week only by name; no size check ties the String and Float lists, so
         * pairing by index needs a length check on both.
         */
        private ArrayList<Float> last_week_data;
        private ArrayList<String> before_last_week;
        /**
         * Same rule as the last_week pair: no length check ties this list to before_last_week.
         */
        private ArrayList<Float> before_last_week_data;

        public Per_data getPer_data() {
            return per_data;
        }

        public void setPer_data(Per_data per_data) {
            this.per_data = per_data;
        }


        public ArrayList<String> getLast_week() {
            return last_week;
        }

        public void setLast_week(ArrayList<String> last_week) {
            this.last_week = last_week;
        }

        public ArrayList<Float> getLast_week_data() {
            return last_week_data;
        }

        public void setLast_week_data(ArrayList<Float> last_week_data) {
            this.last_week_data = last_week_data;
        }

        public ArrayList<String> getBefore_last_week() {
            return before_last_week;
        }

        public void setBefore_last_week(ArrayList<String> before_last_week) {
            this.before_last_week = before_last_week;
        }

        public ArrayList<Float> getBefore_last_week_data() {
            return before_last_week_data;
        }

        public void setBefore_last_week_data(ArrayList<Float> before_last_week_data) {
            this.before_last_week_data = before_last_week_data;
        }

        /**
         * Nested and non-static inside Data, so it can only be created in code through a Data
         * instance.
         */
        public class Per_data {

            /**
             * Missing keys leave these primitives at 0, which looks the same as a real zero.
             */
            private int total_mileage;
            private int consuming_time;
            /**
             * The two averages are float and keep fractions; every other figure is int.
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
