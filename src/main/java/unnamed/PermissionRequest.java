package unnamed;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

/**
 * Runtime permission request on blankj PermissionUtils: the permissions or blankj permission
 * groups (PermissionConstants.STORAGE, ...) are asked for from blankj's transparent activity.
 */
public class PermissionRequest {
    public final String[] permissions;
    public RationaleCallback rationaleCallback;
    public ResultCallback resultCallback;

    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public void request() {
        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        rationaleCallback.onRationale(new RationaleCallback.Request() {
                            @Override
                            public void again(boolean again) {
                                shouldRequest.again(again);
                            }
                        });
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        resultCallback.onGranted(granted);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        resultCallback.onDenied(deniedForever, denied);
                    }
                })
                .request();
    }

    public interface RationaleCallback {
        void onRationale(Request request);

        /**
         * The answer to a rationale: again(true) asks once more, again(false) ends as denied.
         */
        interface Request {
            void again(boolean again);
        }
    }

    public interface ResultCallback {
        void onGranted(List<String> grantedList);

        /**
         * deniedForeverList holds the permissions denied with "don't ask again"; deniedList all
         * the denied ones.
         */
        void onDenied(List<String> deniedForeverList, List<String> deniedList);
    }
}
