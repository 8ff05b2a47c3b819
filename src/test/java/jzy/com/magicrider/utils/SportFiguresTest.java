/*
 * Checks the ride figures that XiHuUtils and TimeFormat produce from kilometres, seconds and
 * kilocalories, as plain JUnit without Robolectric.
 */
package jzy.com.magicrider.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules behind the ride figures the sport screens show. */
public class SportFiguresTest {

    @Test
    public void westLakeLapsAndFat() {
        // A lap of the West Lake is 15 km, ridden or walked at 5 km/h.
        assertEquals("1", XiHuUtils.mileage2Lap(15));
        // 54 km / 15 = 3.6 laps.
        assertEquals("3.6", XiHuUtils.mileage2Lap(54));
        assertEquals("1", XiHuUtils.date2Lap(3 * 3600));
        // 12600 s = 3.5 h, which is 17.5 km at 5 km/h, and 17.5 / 15 = 1.1667, shown as 1.167.
        assertEquals("1.167", XiHuUtils.date2Lap(12600));
        assertEquals("0", XiHuUtils.date2Lap(0));
        // 3850 kCal burn one jin (500 g) of fat; the jin are kept to three decimals, half up.
        assertEquals("1.000", XiHuUtils.consume2Cal(3850).toPlainString());
        // 530 / 3850 = 0.13766, which rounds half up to 0.138.
        assertEquals("0.138", XiHuUtils.consume2Cal(530).toPlainString());
        assertEquals("0.000", XiHuUtils.consume2Cal(0).toPlainString());
    }

    @Test
    public void secondsAsHoursMinutesSeconds() {
        // 3725 s = 1 h, 2 min, 5 s.
        assertEquals("01:02:05", TimeFormat.formatLongToTimeStr(3725));
        assertEquals("00:00:00", TimeFormat.formatLongToTimeStr(0));
        // Hours run on past a day.
        assertEquals("25:01:01", TimeFormat.formatLongToTimeStr(90061));
    }
}
