/*
 * Holds one page of the equipment market: a success flag, the total page count and the items on
 * this page, one DataBean per item. Pages arrive separately, so totalPages is what bounds how far
 * paging can go.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：装备市场列表 (product/equipment/get_equipment_list) 的返回数据
 */
public class M_EquipMarket {

    private boolean success;
    /**
     * 0 when absent; a caller at page 3 with totalPages 3 has reached the last page.
     */
    private int totalPages;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One equipment item. equipment is 1 for physical and 2 for virtual equipment; price1 is the
     * price in U币.
     */
    public class DataBean {

        private int id;
        /**
         * Compared as an int; 0 means the field was absent, which is neither physical nor virtual.
         */
        private int equipment;
        private String name;
        private String img;
        private String price1;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEquipment() {
            return equipment;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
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

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }
    }
}
