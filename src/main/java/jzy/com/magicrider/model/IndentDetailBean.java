/*
 * Holds one order's detail reply as fastjson fills it: success, and a data object with order
 * number, product, amount to pay, contact, address, creation time and courier fields. Everything
 * except equipment is text, as the server sends it, so numbers and times need parsing before use.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：订单详情 (order/index/detail) 的返回数据
 */
public class IndentDetailBean {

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

    /**
     * equipment is 1 for physical goods, which are shipped to addr. adddate is the creation time in
     * seconds; express_company and express_sn are empty until the order ships.
     */
    public class DataBean {

        /**
         * A primitive int, so a reply without equipment reads as 0, the same as any value other
         * than 1.
         */
        private int equipment;
        private String sn;
        private String product_name;
        private String product_img;
        /**
         * The amount to pay, kept as text.
         */
        private String need_pay;
        /**
         * Contact name and phone stored with the order, shown together with addr.
         */
        private String contacts;
        private String phone;
        private String addr;
        /**
         * Seconds as text; multiply by 1000 before making a Date, e.g. "60" becomes 60000 ms.
         */
        private String adddate;
        /**
         * Null when the key is missing, which differs from the empty text sent before the order
         * ships.
         */
        private String express_company;
        private String express_sn;

        public int getEquipment() {
            return equipment;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getExpress_sn() {
            return express_sn;
        }

        public void setExpress_sn(String express_sn) {
            this.express_sn = express_sn;
        }
    }
}
