package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Stands in for the Google Mobile Ads native app-install ad (not served here): the assets come
 * from the mediation adapter that loaded the ad, the view source and the controller that records
 * clicks and impressions.
 */
public abstract class NativeAppInstallAdImpl extends NativeAppInstallAdStub {
    public final String adapterClassName;
    public final Source adSource;
    public final Controller adController;

    protected NativeAppInstallAdImpl(String adapterClassName, Source adSource, Controller adController) {
        this.adapterClassName = adapterClassName;
        this.adSource = adSource;
        this.adController = adController;
    }

    public abstract IObjectWrapper getAdWrapper();

    public abstract String getHeadline();

    public abstract List<?> getImages();

    public abstract String getBody();

    public abstract NativeAdImage getIcon();

    public abstract String getCallToAction();

    public abstract double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract VideoControllerHandle getVideoController();

    public abstract AdChoicesInfo getAdChoicesInfo();

    public interface Source {
        IObjectWrapper getViewWrapper();

        Bundle getExtras();
    }

    public interface Controller {
        void reportTouchEvent(Bundle event);

        boolean recordImpression(Bundle event);

        void performClick(Bundle event);

        void destroy();
    }
}
