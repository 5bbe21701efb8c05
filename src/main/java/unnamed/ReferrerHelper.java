package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Reads the install referrer once through the Play Install Referrer library. Where the Play Store
 * service is missing or refuses, the callback gets onError.
 */
public final class ReferrerHelper {
    private final InstallReferrerClient client;

    private ReferrerHelper(Context context) {
        this.client = InstallReferrerClient.newBuilder(context).build();
    }

    public static ReferrerHelper get(Context context) {
        return new ReferrerHelper(context);
    }

    public void fetch(final ReferrerCallback callback) {
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    callback.onError();
                    return;
                }
                try {
                    ReferrerDetails details = client.getInstallReferrer();
                    callback.onReferrer(new ReferrerInfo(details.getInstallReferrer(),
                            details.getReferrerClickTimestampSeconds(), details.getInstallBeginTimestampSeconds()));
                } catch (RemoteException e) {
                    callback.onError();
                } finally {
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // The referrer is read once at setup; a later disconnect leaves nothing to do.
            }
        });
    }
}
