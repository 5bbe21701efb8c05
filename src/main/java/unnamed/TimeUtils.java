package unnamed;

import java.text.DateFormat;

/**
 * The current time, as blankj TimeUtils gives it.
 */
public class TimeUtils {

    public static long currentTimeMillis() {
        return com.blankj.utilcode.util.TimeUtils.getNowMills();
    }

    public static String formatDate(DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.getNowString(format);
    }
}
