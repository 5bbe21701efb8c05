package unnamed;

/**
 * The app's log calls, handed on to blankj LogUtils (log = d, logError = e, logObjects = i,
 * logVerbose = v).
 */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(enabled);
    }

    public static void log(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void logError(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void logObjects(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void logVerbose(Object... contents) {
        com.blankj.utilcode.util.LogUtils.v(contents);
    }
}
