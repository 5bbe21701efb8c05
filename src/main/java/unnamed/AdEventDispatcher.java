/*
 * Routes ad lifecycle events through a chain of dispatchers to the listeners registered on the
 * topmost one. Each event method follows parentDispatcher links up to the root and reads listeners
 * only from the root's atomic references, so once attach links a child to a parent, listeners
 * stored on the child are not used. Some listeners are called directly. Others get their arguments
 * written into a Parcel and sent as a one-way transaction with a numeric code. A RemoteException
 * from one listener is logged and the next listener still runs. onAdLoaded works differently: it
 * recurses up the parents and notifies rewardListener on the root.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventDispatcher extends AdEventListener implements AdStateListener, PositionCallback, IndexListener, AdActivityListener, Attachable {
    /**
     * Read only in onAdImpression, and only on the root dispatcher, to reach its impression
     * tracker.
     */
    public final ImpressionState dataHolder;
    public final AtomicReference<RewardedAdCallback> rewardedAdCallback = new AtomicReference<>();
    public final AtomicReference<AdEventListener> rewardListener = new AtomicReference<>();
    public final AtomicReference<RewardedVideoAdListener> rewardedVideoAdListener = new AtomicReference<>();
    public final AtomicReference<FullScreenAdListener> fullScreenListener = new AtomicReference<>();
    public final AtomicReference<AdRequestCallback> adRequestListener = new AtomicReference<>();
    public final AtomicReference<RewardedAdLoadCallback> rewardedAdLoadCallback = new AtomicReference<>();
    /**
     * A null value marks this dispatcher as the root of its chain; attach is the only method shown
     * that sets it.
     */
    public AdEventDispatcher parentDispatcher = null;

    public AdEventDispatcher(ImpressionState dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onPositionChanged(int offsetX) {
        // Walk to the root: for a chain A to B to C where C has no parent, calling this on A ends
        // with ancestor set to C, so only C's listeners fire.
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        RewardedAdCallback listener = ancestor.rewardedAdCallback.get();
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The cast requires the stored listener to be this proxy class; any other
                // implementation throws ClassCastException, which the catch below does not handle.
                BaseRemoteProxy proxy = (RewardedAdCallbackProxy) listener;
                Parcel parcel = proxy.obtainParcel();
                parcel.writeInt(offsetX);
                // The offset is sent as the only int argument under transaction code 2.
                proxy.transactOneWay(2, parcel);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
        // The full-screen listener gets the same offset even if the rewarded call above failed,
        // because that failure is caught and only logged.
        FullScreenAdListener fullScreenListener = ancestor.fullScreenListener.get();
        if (fullScreenListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                fullScreenListener.onPositionChanged(offsetX);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onIndexChanged(int index) {
        // Same root walk as onPositionChanged; this event only reaches the rewarded video
        // listener.
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        RewardedVideoAdListener listener = ancestor.rewardedVideoAdListener.get();
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                BaseRemoteProxy proxy = (RewardedVideoAdListenerProxy) listener;
                Parcel parcel = proxy.obtainParcel();
                parcel.writeInt(index);
                // The index is sent under transaction code 4, unlike the code 2 used for position
                // changes.
                proxy.transactOneWay(4, parcel);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onAdOpened() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        // The rewarded callback is notified before the full-screen listener.
        Logger.invokeIfSet(ancestor.rewardedAdCallback, AdOpenedAction.INSTANCE);
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onAdOpened);
    }

    @Override
    public final void onAdClicked() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onAdClicked);
    }

    @Override
    public final void onAdClosed() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onAdClosed);
    }

    @Override
    public final void onAdImpression() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        // The tracker hangs off the root's dataHolder and is notified before any listener; a null
        // tracker skips only this step.
        ImpressionTracker tracker = ancestor.dataHolder.tracker;
        if (tracker != null) {
            tracker.handler.notifyImpression();
        }
        Logger.invokeIfSet(ancestor.rewardedVideoAdListener, AdImpressionAction.INSTANCE);
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onAdImpression);
    }

    @Override
    public final void onAdLeftApp() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        Logger.invokeIfSet(ancestor.rewardedVideoAdListener, AdLeftApplicationAction.INSTANCE);
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onAdLeftApp);
    }

    @Override
    public final void onVideoEnded() {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        Logger.invokeIfSet(ancestor.fullScreenListener, (ListenerAction<FullScreenAdListener>) FullScreenAdListener::onVideoEnded);
    }

    @Override
    public final void onAppEvent(EventPayload payload, String type, String extra) {
        AdEventDispatcher ancestor = this;
        while (true) {
            AdEventDispatcher parent = ancestor.parentDispatcher;
            if (parent == null) {
                break;
            } else {
                ancestor = parent;
            }
        }
        RewardedVideoAdListener listener = ancestor.rewardedVideoAdListener.get();
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The payload is copied into a new EventPayloadParcel from its name and value, and
                // a separate copy is built for each listener that needs one.
                EventPayloadParcel payloadParcel = new EventPayloadParcel(payload.getName(), payload.getValue());
                BaseRemoteProxy proxy = (RewardedVideoAdListenerProxy) listener;
                Parcel parcel = proxy.obtainParcel();
                // Write order is payload, type, extra, and the receiving side must read them in
                // the same order.
                ParcelUtil.writeParcelable(parcel, payloadParcel);
                proxy.transactOneWay(3, parcel);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
        AdRequestCallback adRequestCb = ancestor.adRequestListener.get();
        if (adRequestCb != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                EventPayloadParcel payloadParcel = new EventPayloadParcel(payload.getName(), payload.getValue());
                BaseRemoteProxy proxy = (AdRequestCallbackProxy) adRequestCb;
                Parcel parcel = proxy.obtainParcel();
                ParcelUtil.writeParcelable(parcel, payloadParcel);
                parcel.writeString(type);
                parcel.writeString(extra);
                proxy.transactOneWay(2, parcel);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
        FullScreenAdListener fullScreenListener = ancestor.fullScreenListener.get();
        if (fullScreenListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The full-screen listener receives only the payload; type and extra are not
                // passed to it.
                fullScreenListener.onAppEvent(payload);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
        RewardedAdLoadCallback callback = ancestor.rewardedAdLoadCallback.get();
        if (callback != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                BaseRemoteProxy proxy = (RewardedAdLoadCallbackProxy) callback;
                Parcel parcel = proxy.obtainParcel();
                // Unlike the two listeners above, this one receives the original payload object
                // rather than an EventPayloadParcel, followed by type and extra under code 2.
                ParcelUtil.writeParcelable(parcel, payload);
                parcel.writeString(type);
                parcel.writeString(extra);
                proxy.transactOneWay(2, parcel);
            } catch (RemoteException e) {
                Logger.e("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        // Recursion reaches the same root as the loops in the other methods, and only the root's
        // rewardListener is notified.
        AdEventDispatcher parent = this.parentDispatcher;
        if (parent != null) {
            parent.onAdLoaded();
        } else {
            Logger.invokeIfSet(rewardListener, (ListenerAction<AdEventListener>) AdEventListener::onAdLoaded);
        }
    }

    @Override
    public final void attach(Attachable attachable) {
        // The cast throws ClassCastException for any Attachable that is not an AdEventDispatcher,
        // and the parent is stored without further checks.
        this.parentDispatcher = (AdEventDispatcher) attachable;
    }
}
