package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.gass.internal.zzc;
import com.google.android.gms.gass.internal.zze;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final HandlerThread handlerThread;
    public final LinkedBlockingQueue<AdSignal> resultQueue;
    public GassServiceClient connectionClient;
    public final String appName;
    public final String sdkVersion;

    public GassClient(Context applicationContext, String gmsCoreAdResourceId, String sdkVersion) {
        this.appName = gmsCoreAdResourceId;
        this.sdkVersion = sdkVersion;
        this.handlerThread = new HandlerThread("GassClient");
        this.handlerThread.start();
        this.connectionClient = new GassServiceClient(applicationContext, this.handlerThread.getLooper(), this, this);
        this.resultQueue = new LinkedBlockingQueue<>();
        this.connectionClient.connect();
    }

    public final void disconnectClient() {
        BaseGmsClient<GassService> clientConnection = this.connectionClient;
        if (clientConnection != null && (clientConnection.isConnected() || this.connectionClient.isConnecting())) {
            this.connectionClient.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GassService rfc = null;
        try {
            rfc = this.connectionClient.getService();
        } catch (DeadObjectException | IllegalStateException ignored) {
        }

        if (rfc != null) {
            try {
                zzc localReq = new zzc(1, this.appName, this.sdkVersion);
                BaseRemoteProxy proxy = (GassServiceProxy) rfc;
                Parcel rfcPar1 = proxy.obtainParcel();
                ParcelUtil.writeParcelable(rfcPar1, localReq);
                Parcel rfcPar2 = proxy.transactForReply(1, rfcPar1);
                zze zzeR = ParcelUtil.readParcelable(rfcPar2, zze.CREATOR);
                rfcPar2.recycle();
                AdSignal topo = zzeR.e();
                this.resultQueue.put(topo);
            } catch (Throwable e) {
                try {
                    this.resultQueue.put(buildFailureResult());
                } catch (InterruptedException ignored) {

                } finally {
                    disconnectClient();
                    this.handlerThread.quit();
                }
                return;
            }
            disconnectClient();
            this.handlerThread.quit();
        } else {
            try {
                this.resultQueue.put(buildFailureResult());
            } catch (InterruptedException ignored) {

            } finally {
                disconnectClient();
                this.handlerThread.quit();
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        try {
            resultQueue.put(buildFailureResult());
        } catch (InterruptedException ignored) {

        }
    }

    public static AdSignal buildFailureResult() {
        AdSignal.Builder encryptedScope = AdSignal.newBuilder();
        encryptedScope.setStatusFlags(32768L);
        return (AdSignal) encryptedScope.build();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        try {
            resultQueue.put(buildFailureResult());
        } catch (InterruptedException ignored) {

        }
    }
}
