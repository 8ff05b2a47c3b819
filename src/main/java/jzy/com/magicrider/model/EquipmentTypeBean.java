/*
 * Holds the equipment categories as fastjson fills it: success, the page count as text, and a list
 * of categories with id and name.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：装备分类列表 (member/equipment/get_class_list) 的返回数据
 */
public class EquipmentTypeBean {

    /**
     * A primitive, so a reply without success reads as false.
     */
    private boolean success;
    private String totalPages;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One equipment category. Its id is sent as tag_id to list the equipment under it.
     */
    public class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
