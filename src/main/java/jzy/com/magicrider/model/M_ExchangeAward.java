/*
 * Holds one page of exchangeable prizes: a success flag, the total page count and one DataBean per
 * prize with id, kind, name, image and points price. Unset fields keep Java defaults, so a missing
 * list is null and a missing page count 0.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：奖品兑换列表 (product/exchange/get_exchange_list) 的返回数据
 */
public class M_ExchangeAward {

    private boolean success;
    /**
     * An int here, unlike the text totalPage in M_MHX; 0 when the response omits it.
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
     * One exchangeable prize. equipment is passed on to the detail screen; price2 is the price in
     * 积分.
     */
    public class DataBean {

        private int id;
        /**
         * 0 when absent, so a detail screen receiving it cannot tell a missing value from a real
         * 0.
         */
        private int equipment;
        private String name;
        private String img;
        /**
         * Text price; checking it against a points balance needs both parsed, since as strings
         * "200" sorts before "90".
         */
        private String price2;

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

        public String getPrice2() {
            return price2;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }
    }
}
