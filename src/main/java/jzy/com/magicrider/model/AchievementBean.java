/*
 * Holds the achievements reply as fastjson fills it by matching JSON keys to the setters: success,
 * and a data object with the medal counts and the grade list of tasks.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：我的成就（已完成或未完成的任务）
 */
public class AchievementBean {

    /**
     * A primitive, so a reply without success reads as false.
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
         * Counts of gold, silver and bronze medals.
         */
        private String one;
        /**
         * two and third are kept as text like one, so callers get the server's strings unchanged.
         */
        private String two;
        private String third;
        /**
         * Null when the reply has no grade key.
         */
        private List<GradeBean> grade;

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getThird() {
            return third;
        }

        public void setThird(String third) {
            this.third = third;
        }

        public List<GradeBean> getGrade() {
            return grade;
        }

        public void setGrade(List<GradeBean> grade) {
            this.grade = grade;
        }

        /**
         * One task with its status text.
         */
        public class GradeBean {

            private String name;
            /**
             * The status text shown beside the task name, exactly as the server sends it.
             */
            private String statusName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }
}
