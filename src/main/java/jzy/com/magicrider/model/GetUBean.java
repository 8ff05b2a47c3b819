/*
 * Holds the member's U coin and points balance: success, plus a data object whose two amounts are
 * kept as text.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：会员的U币和积分余额
 */
public class GetUBean {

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
         * Both amounts are strings, so any arithmetic on them needs parsing first.
         */
        private String coin;
        private String points;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
