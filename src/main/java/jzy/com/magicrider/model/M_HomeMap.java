/*
 * Holds the map list for the home sport square, one DataBean per map with name, image, difficulty,
 * popularity, lock state, prices, apk link, description and size. DataBean defines equality by id
 * alone, so lists, sets and maps treat two entries with the same id as one map even when their
 * other fields differ. hashCode agrees with equals, so HashSet and HashMap work with it.
 */
package jzy.com.magicrider.model;

import java.util.List;

/**
 * 类的作用：首页运动广场的地图列表
 */
public class M_HomeMap {

    /**
     * Null when the response has no data; unlike the other responses, this type has no success
     * flag.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One map. Two entries with the same id are the same map (Adapter_HomeSportSquare drops
     * repeats with contains).
     */
    public class DataBean {

        private int id;
        private String name;
        private String img;
        /**
         * A float, so fractional values such as 3.5 are kept.
         */
        private float difficulty;
        private int popularity;
        /**
         * 1 when the member has unlocked the map, 0 when it is locked.
         */
        private int unlocked;
        private int zzc;
        private String package_name;
        /**
         * Unlock prices in U币 and in points.
         */
        private String coin;
        /**
         * Text; neither price is parsed or checked here.
         */
        private String points;
        /**
         * Download URL of the map's apk.
         */
        private String path;
        private String desc;
        /**
         * In MB.
         */
        private String size;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public float getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(float difficulty) {
            this.difficulty = difficulty;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public int getUnlocked() {
            return unlocked;
        }

        public void setUnlocked(int unlocked) {
            this.unlocked = unlocked;
        }

        public int getZzc() {
            return zzc;
        }

        public void setZzc(int zzc) {
            this.zzc = zzc;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Equality ignores every field but id: entries with id 7 named "A" and "B" are equal, so
         * List.contains finds either and a HashSet keeps only one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also accepts DataBeans from other M_HomeMap instances, and returns false
            // for null without a separate check.
            if (!(o instanceof DataBean)) {
                return false;
            }
            return id == ((DataBean) o).id;
        }

        @Override
        public int hashCode() {
            // Returning id itself keeps hashCode consistent with equals, since equal ids give
            // equal hashes; changing id after an entry is in a HashSet would leave it in the wrong
            // bucket.
            return id;
        }
    }
}
