/*
 * Records an ad load result on its AdLoadTracker while holding the tracker's lock. On success it
 * stores the LoadedAd as currentAd and fires its onAdLoaded event; on failure it clears currentAd.
 */
package unnamed;

public final class LoadedAdCallback implements LoadResultCallback {
    public final AdLoadTracker owner;

    public LoadedAdCallback(AdLoadTracker tracker) {this.owner=tracker;}
    @Override
    public final void onSuccess(Object object) {
        LoadedAd loadedAd = (LoadedAd)object;
        synchronized (this.owner) {
            this.owner.currentAd=loadedAd;
            this.owner.currentAd.eventHandler.onAdLoaded();
        }
    }

    @Override
    public final void onFailure() {
        synchronized (this.owner) {
            this.owner.currentAd=null;
            return;
        }
    }
}
