/*
 * Holds a fixed reason string and description and serves them over Binder. Code 1 writes getReason
 * and code 2 writes the description, each after a no-exception header. Any other code returns
 * false. asInterface turns a binder into a MuteThisAdReason, using the local object when
 * queryLocalInterface returns a matching one and wrapping any other binder in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MuteThisAdReasonStub extends AbstractStub
        implements MuteThisAdReason {
    public final String reason;
    public final String reasonDescription;

    public MuteThisAdReasonStub(String reason, String reasonDescription) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reason = reason;
        this.reasonDescription = reasonDescription;
    }

    public static MuteThisAdReason asInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final String getReason() {
        return this.reason;
    }

    @Override
    public final String getReasonDescription() {
        return this.reasonDescription;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 maps to the reason and code 2 to the description, and every other code is
        // reported as unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                String str = this.reasonDescription;
                reply.writeNoException();
                reply.writeString(str);
                return true;
            }
        }
        String str = this.getReason();
        reply.writeNoException();
        reply.writeString(str);
        return true;
    }
}
