/*
 * Connects to a Google Play services GASS service on its own HandlerThread, asks it once for an
 * AdSignal, and passes the result to a consumer through a blocking queue. The constructor starts
 * the thread and begins connecting right away. onConnected sends one request transaction and
 * queues the signal from the reply. The failure paths (no service, an exception, suspension or a
 * failed connection) queue a failure signal instead, so a consumer blocked on the queue gets a
 * value. Only onConnected disconnects the client and quits the thread afterward.
 */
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
    /**
     * Created without a capacity, so put never waits for space; a consumer takes the single signal
     * from here.
     */
    public final LinkedBlockingQueue<AdSignal> resultQueue;
    public GassServiceClient connectionClient;
    public final String appName;
    public final String sdkVersion;

    public GassClient(Context applicationContext, String gmsCoreAdResourceId, String sdkVersion) {
        this.appName = gmsCoreAdResourceId;
        this.sdkVersion = sdkVersion;
        // The thread must be started before getLooper, or no looper would exist for the client's
        // callbacks.
        this.handlerThread = new HandlerThread("GassClient");
        this.handlerThread.start();
        this.connectionClient = new GassServiceClient(applicationContext, this.handlerThread.getLooper(), this, this);
        // Created before connect is called, so connection callbacks arriving on the handler thread
        // find the queue ready.
        this.resultQueue = new LinkedBlockingQueue<>();
        this.connectionClient.connect();
    }

    public final void disconnectClient() {
        BaseGmsClient<GassService> clientConnection = this.connectionClient;
        // Disconnect is attempted only while connected or connecting.
        if (clientConnection != null && (clientConnection.isConnected() || this.connectionClient.isConnecting())) {
            this.connectionClient.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GassService service = null;
        // A dead binder or an illegal state is treated the same as a missing service and leads to
        // the failure branch below.
        try {
            service = this.connectionClient.getService();
        } catch (DeadObjectException | IllegalStateException ignored) {
        }

        if (service != null) {
            try {
                // The request is built from a constant 1, appName and sdkVersion.
                zzc localReq = new zzc(1, this.appName, this.sdkVersion);
                BaseRemoteProxy proxy = (GassServiceProxy) service;
                Parcel data = proxy.obtainParcel();
                ParcelUtil.writeParcelable(data, localReq);
                // A synchronous transaction with code 1; the reply is recycled once the response
                // has been read from it.
                Parcel reply = proxy.transactForReply(1, data);
                zze response = ParcelUtil.readParcelable(reply, zze.CREATOR);
                reply.recycle();
                AdSignal signal = response.e();
                this.resultQueue.put(signal);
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
            // Cleanup on the success path runs only after the signal is in the queue.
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
        // Suspension queues a failure but leaves the connection and thread as they are.
        try {
            resultQueue.put(buildFailureResult());
        } catch (InterruptedException ignored) {

        }
    }

    /**
     * 32768 is 1L << 15, a single status bit that distinguishes this result from a real signal.
     */
    public static AdSignal buildFailureResult() {
        AdSignal.Builder builder = AdSignal.newBuilder();
        builder.setStatusFlags(32768L);
        return builder.build();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        try {
            resultQueue.put(buildFailureResult());
        } catch (InterruptedException ignored) {

        }
    }
}
