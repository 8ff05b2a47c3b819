/*
 * Holds one page of the member's match history: a success flag, the total page count as text, and
 * one DataBean per match with ids, date, ranking and distance. Nothing here parses or validates
 * the text values.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：我的比赛列表（一页）
 */
public class M_MHX {

    private boolean success;
    /**
     * Text, unlike the int totalPages in M_EquipMarket; comparing it with a page number needs
     * Integer.parseInt, which throws on null or "".
     */
    private String totalPage;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One match the member rode. id and match_id are Strings because A_CompeteDetail reads them
     * with getStringExtra.
     */
    public class DataBean {

        private String id;
        /**
         * Each entry carries both id and match_id as separate values, and neither is checked here.
         */
        private String match_id;
        /**
         * Epoch seconds, as in M_CompeteDetail.
         */
        private String adddate;
        /**
         * Text; as strings "10" orders before "9".
         */
        private String ranking;
        private String total_mileage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }
    }
}
