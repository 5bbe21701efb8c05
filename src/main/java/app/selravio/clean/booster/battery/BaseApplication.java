/*
 * Application subclass that sets up process-wide state when the app starts and keeps shared values
 * in static fields. onCreate stores the application context, initializes the utility library,
 * turns logging off, starts the ad SDK and builds the shared ad controller, then starts background
 * services, a scheduled job and analytics. Once the install referrer arrives, it is logged to
 * Flurry together with the USB debugging state. loadAds relies on onCreate having already assigned
 * adManager, and reads consentStatus, which other code may change.
 */
package app.selravio.clean.booster.battery;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.selravio.clean.booster.battery.bean.AppProcessInfo;
import app.selravio.clean.booster.battery.service.JobSchedulerService;
import app.selravio.clean.booster.battery.service.MainService;
import app.selravio.clean.booster.battery.service.NotificationCollectorMonitorService;

import com.blankj.utilcode.util.Utils;
import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.LitePalApplication;

import unnamed.AdController;
import unnamed.Analytics;
import unnamed.BaseContextHelper;
import unnamed.LogUtils;
import unnamed.ReferrerCallback;
import unnamed.ReferrerHelper;
import unnamed.ReferrerInfo;

public class BaseApplication extends LitePalApplication {
    /**
     * Null until onCreate runs; after that it holds the Application itself, so it is safe to keep
     * statically.
     */
    public static Context appContext;
    public static ArrayList<AppProcessInfo> processList;
    public static AdController adManager;
    /**
     * Defaults to PERSONALIZED, so loadAds requests ads even before any consent answer is stored;
     * only UNKNOWN suppresses the request.
     */
    public static ConsentStatus consentStatus = ConsentStatus.PERSONALIZED;
    public static boolean speedPopupShowing = false;
    public static boolean chargePopupShowing = false;
    public static boolean uninstallPopupShowing = false;

    /**
     * Precondition: onCreate has run, so adManager is non-null. Nothing is loaded when ads are
     * disabled or consent is UNKNOWN; for example, NON_PERSONALIZED builds a request carrying the
     * npa extra.
     */
    public static void loadAds() {
        if (!Analytics.isAdEnabled()) {
            return;
        }
        if (ConsentStatus.UNKNOWN != consentStatus) {
            AdRequest.Builder builder = new AdRequest.Builder();
            // users who declined personalization get non-personalized ads
            if (ConsentStatus.NON_PERSONALIZED == consentStatus) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adManager.load(builder.build());
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the helper receives the base context only once it is attached.
        BaseContextHelper.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because every initializer below is passed this context.
        appContext = this;
        Utils.init((Application) appContext);
        LogUtils.getInstance().setEnabled(false);
        // The ad SDK is initialized before the controller is created and given its unit id, which
        // loadAds later depends on.
        Analytics.initAds(appContext, "YOUR_ADMOB_APP_ID");
        adManager = new AdController(appContext);
        adManager.setUnitId("YOUR_AD_UNIT_ID");
        MainService.startMainService(appContext);
        JobSchedulerService.scheduleJob(appContext);
        Analytics.initTracking(appContext, "YOUR_FLURRY_API_KEY");
        // reports the install referrer together with the USB debugging state
        ReferrerHelper.get(appContext).fetch(new ReferrerCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onReferrer(ReferrerInfo referrerInfo) {
                // Treats a missing setting as 0, so the value is the string "true" only when
                // ADB_ENABLED is positive, and "false" otherwise.
                String isadb = String.valueOf(Settings.Secure.getInt(appContext.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0);
                try {
                    // URL-encoding "true" or "false" leaves the text unchanged; UTF-8 is always
                    // supported, so the catch only prints.
                    isadb = URLEncoder.encode(isadb, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("isadb", isadb);
                // HashMap accepts null values, so a referrer without a string still produces an
                // entry.
                params.put("refer", referrerInfo.referrer);
                params.put("ctime", String.valueOf(referrerInfo.clickTime));
                params.put("actime", String.valueOf(referrerInfo.activeTime));

                FlurryAgent.logEvent("ReferrerInfo", params);

            }
        });
        NotificationCollectorMonitorService.startCollectorService(appContext);
    }
}
