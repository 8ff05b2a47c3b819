/*
 * Holds one page of the member's equipment as fastjson fills it: success, the page count, and a
 * list of items with id, name and image.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：会员装备列表 (member/equipment/get_list) 的返回数据
 */
public class EquipmentListBean {

    /**
     * A primitive, so a reply without success reads as false.
     */
    private boolean success;
    /**
     * The page count kept as text, as the server sends it.
     */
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
     * One piece of equipment the member owns. equipment_id is what member/equipment/used takes.
     */
    public class DataBean {

        private String equipment_id;
        private String name;
        /**
         * The image reference as the server sends it.
         */
        private String img;

        public String getEquipment_id() {
            return equipment_id;
        }

        public void setEquipment_id(String equipment_id) {
            this.equipment_id = equipment_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
