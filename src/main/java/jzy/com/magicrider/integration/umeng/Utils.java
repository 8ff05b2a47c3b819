package jzy.com.magicrider.integration.umeng;

/**
 * 描述:  utils 类，使用百度地图功能
 */
public class Utils {
    //地球坐标#BD09ll百度经纬度#BD09MC百度墨卡托
    //火星坐标GCJ02
    public static final String CoorType_BD09MC = "bd09"; // 百度墨卡托坐标
    public static final String CoorType_BD09LL = "bd09ll"; // 百度经纬度坐标
    public static final String CoorType_GCJ02 = "gcj02"; // 国测局经纬度坐标

    /**
     * Public and not final, so any caller can edit these five ascending values from 0.1 to 0.8.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
