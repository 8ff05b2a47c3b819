/*
 * Turns workout totals into equivalents: laps of a 15 km loop, reached either by walking at 5 km/h
 * or by distance ridden, and half-kilogram units of fat burned.
 */
package jzy.com.magicrider.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类的作用：把运动数据换算成环西湖的圈数和燃烧的脂肪
 */
public class XiHuUtils {

    /** 环西湖一圈的长度（km） */
    private static final double LAP_KM = 15.0;

    /** 步行速度（km/h） */
    private static final double WALK_KM_PER_HOUR = 5.0;

    /** 燃烧一斤（500g）脂肪消耗的热量（kCal），按每公斤脂肪 7700kCal 计 */
    private static final int KCAL_PER_JIN_FAT = 3850;

    /**
     * 运动时长（秒）相当于环西湖步行的圈数
     */
    public static String date2Lap(int seconds) {
        // For example, 3600 s gives 1 h × 5 = 5 km, and 5 / 15 gives 0.333… laps, which is passed
        // to MyUtils.convert.
        double walkKm = seconds / 3600.0 * WALK_KM_PER_HOUR;
        return MyUtils.convert(walkKm / LAP_KM);
    }

    /**
     * 里程（km）相当于环西湖的圈数
     */
    public static String mileage2Lap(int mileage) {
        return MyUtils.convert(mileage / LAP_KM);
    }

    /**
     * 消耗的热量（kCal）相当于燃烧的脂肪（斤）
     */
    public static BigDecimal consume2Cal(int calorie) {
        // For example, 1925 kCal / 3850 gives 0.500. Scale 3 with HALF_UP keeps a non-terminating
        // quotient from throwing ArithmeticException.
        return new BigDecimal(calorie).divide(new BigDecimal(KCAL_PER_JIN_FAT), 3, RoundingMode.HALF_UP);
    }
}
