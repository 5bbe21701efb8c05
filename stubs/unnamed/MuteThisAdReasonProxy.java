package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the IMuteThisAdReason proxy (Google Mobile Ads, not served here): codes 1 and 2
 * answer the reason and its description, as MuteThisAdReasonStub writes them.
 */
public final class MuteThisAdReasonProxy extends BaseRemoteProxy implements MuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    private String readString(int code) throws RemoteException {
        Parcel reply = transactForReply(code, obtainParcel());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public String getReason() throws RemoteException {
        return readString(1);
    }

    @Override
    public String getReasonDescription() throws RemoteException {
        return readString(2);
    }
}
