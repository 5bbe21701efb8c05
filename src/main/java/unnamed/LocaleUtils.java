package unnamed;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

public class LocaleUtils {

    /**
     * The country of the context's first locale, e.g. "US"; "" when the locale names none.
     */
    public static String getCountryCode(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getCountry();
    }
}
