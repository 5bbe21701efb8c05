/*
 * An abstract NineGridLayout needs a concrete class, and this one adds no behaviour of its own.
 */
package app.selravio.clean.booster.battery.similar;

import android.content.Context;
import android.util.AttributeSet;

public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
