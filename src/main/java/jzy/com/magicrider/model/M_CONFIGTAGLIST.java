/*
 * Holds a tag-list response: a success flag and a list of id–name pairs. Fields have no
 * initialisers, so success reads false and data null when the response omits them.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：标签列表 (config/tag/get_list) 的返回数据，用作筛选菜单的分类
 */
public class M_CONFIGTAGLIST {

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
     * A non-static inner class, so code that builds one directly needs an enclosing instance, as
     * in outer.new DataBean().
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
