/*
 * Shows the activity_ignore layout under the helper_ignore title, adding nothing beyond what
 * BaseTitleActivity provides.
 */
package app.selravio.clean.booster.battery.ui;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

public class IgnoreActivity extends BaseTitleActivity {

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.helper_ignore));
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_ignore;
    }

}
