package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The confirm button of an input dialog: closes AppUtils.dialog and passes the typed text on.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final InputCallback callback;
    public final EditText editText;

    public ConfirmClickListener(InputCallback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog();
        callback.onInput(editText.getText().toString());
    }
}
