package unnamed;

/**
 * A short toast through blankj ToastUtils.
 */
public class ToastUtils {

    public static void showToast(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
