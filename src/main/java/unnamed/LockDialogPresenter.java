package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the lock list as the user types in the search dialog; the loader fills the dialog's
 * adapter through ResultCallback.
 */
public class LockDialogPresenter implements TextWatcher {

    public final LockDialog dialog;

    public LockDialogPresenter(LockDialog dialog) {
        this.dialog = dialog;
    }

    public class ResultCallback implements LockInfoLoader.LoadCallback {
        public final LockDialogPresenter outer = LockDialogPresenter.this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.dialog.lockInfoLoader.loadPackageInfo(s.toString(), new ResultCallback());
    }
}
