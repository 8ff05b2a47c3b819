/*
 * Describes one equipment item or exchange voucher: a success flag and a DataBean holding name,
 * image, HTML description, stock, three prices and three option lists for pay methods, sizes and
 * colours. The option entries are inner classes nested two levels deep, so building one directly
 * needs both an M_EquipDetail and a DataBean instance. Prices and stock all stay as strings, so
 * comparing stock with a requested quantity needs parsing first.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：装备或兑换券详情 (product/equipment/detail, product/exchange/detail) 的返回数据
 */
public class M_EquipDetail {

    /**
     * False unless the response sets it; data is null when absent regardless of this flag.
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

    /**
     * price1 is the price in U币, price2 in 积分 and amount in cash, matching payType way 1, 2 and 3.
     * desc is HTML shown in a WebView.
     */
    public class DataBean {

        private String name;
        private String img;
        private String desc;
        /**
         * Kept as text; a caller comparing it with a quantity must parse it, and it is null when
         * the response omits it.
         */
        private String stock;
        private String price1;
        private String price2;
        private String amount;
        /**
         * A PayTypeBean's way value picks which price applies, e.g. way 2 pairs with price2; the
         * list has no default, so it is null rather than empty when absent.
         */
        private List<PayTypeBean> payType;
        /**
         * Size and colour entries each pair an int id with display text; an absent id reads as 0.
         */
        private List<SizeBean> size;
        private List<ColorBean> color;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getPrice2() {
            return price2;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<PayTypeBean> getPayType() {
            return payType;
        }

        public void setPayType(List<PayTypeBean> payType) {
            this.payType = payType;
        }

        public List<SizeBean> getSize() {
            return size;
        }

        public void setSize(List<SizeBean> size) {
            this.size = size;
        }

        public List<ColorBean> getColor() {
            return color;
        }

        public void setColor(List<ColorBean> color) {
            this.color = color;
        }

        /**
         * A way the item can be paid: 1 U币, 2 积分, 3 cash.
         */
        public class PayTypeBean {

            /**
             * 0 when the response omits it, which matches none of the ways 1, 2 or 3.
             */
            private int way;
            private String name;

            public int getWay() {
                return way;
            }

            public void setWay(int way) {
                this.way = way;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Nested inner class: new requires an enclosing DataBean, e.g. data.new SizeBean().
         */
        public class SizeBean {

            private int id;
            private String size;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }

        public class ColorBean {

            private int id;
            private String color;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
