/*
 * Holds the sport hobbies a member can pick: a success flag, a message and a list of id–name
 * pairs.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：可选的运动爱好
 */
public class M_FSport {

    private boolean success;
    /**
     * Text from the response, read separately from success; null when absent.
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
     * equals is not overridden, so two beans with the same id are not equal; compare getId()
     * values instead.
     */
    public class DataBean {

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
}
