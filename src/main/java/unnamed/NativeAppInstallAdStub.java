package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class NativeAppInstallAdStub extends AbstractStub implements NativeAppInstallAdApi {
    public NativeAppInstallAdStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default: {
                return false;
            }
            case 19: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).adapterClassName;
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 18: {
                IObjectWrapper wrapper = ((NativeAppInstallAdImpl)((Object)this)).adSource.getViewWrapper();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrapper);
                return true;
            }
            case 17: {
                AdChoicesInfo adChoicesInfo = ((NativeAppInstallAdImpl)((Object)this)).getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, adChoicesInfo);
                return true;
            }
            case 16: {
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ((NativeAppInstallAdImpl)((Object)this)).adController.reportTouchEvent(bundle);
                reply.writeNoException();
                return true;
            }
            case 15: {
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                boolean recorded = ((NativeAppInstallAdImpl)((Object)this)).adController.recordImpression(bundle);
                reply.writeNoException();
                reply.writeInt(recorded ? 1 : 0);
                return true;
            }
            case 14: {
                Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ((NativeAppInstallAdImpl)((Object)this)).adController.performClick(bundle);
                reply.writeNoException();
                return true;
            }
            case 13: {
                VideoControllerHandle videoController = ((NativeAppInstallAdImpl)((Object)this)).getVideoController();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, videoController);
                return true;
            }
            case 12: {
                ((NativeAppInstallAdImpl)((Object)this)).adController.destroy();
                reply.writeNoException();
                return true;
            }
            case 11: {
                Bundle bundle = ((NativeAppInstallAdImpl)((Object)this)).adSource.getExtras();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, bundle);
                return true;
            }
            case 10: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).getPrice();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 9: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).getStore();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 8: {
                double d = ((NativeAppInstallAdImpl)((Object)this)).getStarRating();
                reply.writeNoException();
                reply.writeDouble(d);
                return true;
            }
            case 7: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).getCallToAction();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 6: {
                NativeAdImage icon = ((NativeAppInstallAdImpl)((Object)this)).getIcon();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, icon);
                return true;
            }
            case 5: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).getBody();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 4: {
                List<?> list = ((NativeAppInstallAdImpl)((Object)this)).getImages();
                reply.writeNoException();
                reply.writeList(list);
                return true;
            }
            case 3: {
                String string = ((NativeAppInstallAdImpl)((Object)this)).getHeadline();
                reply.writeNoException();
                reply.writeString(string);
                return true;
            }
            case 2: 
        }
        IObjectWrapper wrapper = ((NativeAppInstallAdImpl)((Object)this)).getAdWrapper();
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, wrapper);
        return true;
    }
}
