/*
 * Static helpers for programme timing: a span's length in minutes and how far the current time has
 * advanced through that span.
 */
package a.b.iptvplayerbase.Utils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Whole minutes from start to end: 20:00 to 21:30 gives 90.
     */
    public static long diffInMinutes(Date start, Date end) {
        // toMinutes truncates toward zero, so 89 minutes 59 seconds gives 89, and an end before
        // the start gives a negative count.
        return TimeUnit.MILLISECONDS.toMinutes(end.getTime() - start.getTime());
    }

    /**
     * How far now is between start and end, in percent: 0 at start, 100 at end, outside 0-100
     * before or after.
     */
    public static int obterPorcentagemEntreDatas(Date start, Date end) {
        // Multiplying by 100.0 keeps the math in floating point: with start 20:00, end 21:00 and
        // now 20:15 the result is 25, and at 21:30 it is 150.
        return (int) ((System.currentTimeMillis() - start.getTime()) * 100.0 / (end.getTime() - start.getTime()));
    }
}
