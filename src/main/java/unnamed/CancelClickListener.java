package unnamed;

import android.view.View;

/**
 * The cancel button of a dialog: closes AppUtils.dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog();
    }
}
