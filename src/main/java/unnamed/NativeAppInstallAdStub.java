/*
 * Binder server side for a native app-install ad. dispatchTransaction maps each code from 2 to 19
 * to a getter or action on NativeAppInstallAdImpl, and any other code returns false. Every handled
 * code writes the no-exception marker before any result, so the caller reads the status first.
 * Every branch casts this to NativeAppInstallAdImpl, so a subclass must be that type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class NativeAppInstallAdStub extends AbstractStub implements NativeAppInstallAdApi {
    public NativeAppInstallAdStub() {
        // The descriptor passed to the base class names the interface this stub serves.
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default: {
                return false;
            }
            case 19: {
                // Each getter branch writes the status and then the value; for example, code 19
                // returns the adapter class name as a string.
                String string = ((NativeAppInstallAdImpl) this).adapterClassName;
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 18: {
                IObjectWrapper wrapper = ((NativeAppInstallAdImpl) this).adSource.getViewWrapper();
                reply.writeNoException();
                // Binder objects such as wrappers are written with ParcelUtil.writeInterface
                // rather than as plain values.
                ParcelUtil.writeInterface(reply, wrapper);
                return true;
            }
            case 17: {
                AdChoicesInfo adChoicesInfo = ((NativeAppInstallAdImpl) this).getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, adChoicesInfo);
                return true;
            }
            case 16: {
                // Codes 14, 15 and 16 first read a Bundle from data and pass it to adController.
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ((NativeAppInstallAdImpl) this).adController.reportTouchEvent(bundle);
                reply.writeNoException();
                return true;
            }
            case 15: {
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                boolean recorded = ((NativeAppInstallAdImpl) this).adController.recordImpression(bundle);
                reply.writeNoException();
                // The result of recordImpression goes out as an int, 1 for true and 0 for false.
                reply.writeInt(recorded ? 1 : 0);
                return true;
            }
            case 14: {
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ((NativeAppInstallAdImpl) this).adController.performClick(bundle);
                reply.writeNoException();
                return true;
            }
            case 13: {
                VideoControllerHandle videoController = ((NativeAppInstallAdImpl) this).getVideoController();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, videoController);
                return true;
            }
            case 12: {
                ((NativeAppInstallAdImpl) this).adController.destroy();
                reply.writeNoException();
                return true;
            }
            case 11: {
                Bundle bundle = ((NativeAppInstallAdImpl) this).adSource.getExtras();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, bundle);
                return true;
            }
            case 10: {
                String string = ((NativeAppInstallAdImpl) this).getPrice();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 9: {
                String string = ((NativeAppInstallAdImpl) this).getStore();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 8: {
                // The star rating is sent as a double, so the caller must read a double at this
                // position.
                double d = ((NativeAppInstallAdImpl) this).getStarRating();
                reply.writeNoException();
                reply.writeDouble(d);
                return true;
            }
            case 7: {
                String string = ((NativeAppInstallAdImpl) this).getCallToAction();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 6: {
                NativeAdImage icon = ((NativeAppInstallAdImpl) this).getIcon();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, icon);
                return true;
            }
            case 5: {
                String string = ((NativeAppInstallAdImpl) this).getBody();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 4: {
                List<?> list = ((NativeAppInstallAdImpl) this).getImages();
                reply.writeNoException();
                // The images go through writeList, so the caller reads them back as a list in the
                // same order.
                reply.writeList(list);
                return true;
            }
            case 3: {
                String string = ((NativeAppInstallAdImpl) this).getHeadline();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            // Code 2 has no body and leaves the switch, reaching the code after it.
            case 2: 
        }
        // Only code 2 gets here, since every other handled code returns inside the switch; it
        // replies with the ad wrapper.
        IObjectWrapper wrapper = ((NativeAppInstallAdImpl) this).getAdWrapper();
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, wrapper);
        return true;
    }
}
