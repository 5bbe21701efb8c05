package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stands in for LitePal's {@code org.litepal.LitePalApplication}: the Application that hands its
 * context to the storage of {@link org.litepal.crud.DataSupport}.
 */
public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
