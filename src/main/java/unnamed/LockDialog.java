/*
 * A dialog built on AnimatedDialog whose window is placed at the top of the screen. It registers
 * as a LockListCallback but does nothing when a lock list arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.lock.CommLockInfo;

import java.util.List;

public class LockDialog extends AnimatedDialog implements LockListCallback {

  public Context context;
  public EditText searchInput;
  public LockInfoLoader lockInfoLoader;
  public RecyclerView recycler;
  public ChooserAdapter adapter;

  public LockDialog(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Changes the window's layout attributes in place after the base setup; TOP places the dialog
    // against the upper edge.
    getWindow().getAttributes().gravity = Gravity.TOP;
  }

  @Override
  public void onLockListLoaded(List<CommLockInfo> lockInfoList) {
  }
}
