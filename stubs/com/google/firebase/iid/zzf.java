package com.google.firebase.iid;

import android.os.IBinder;

/**
 * Stand-in for Firebase Instance ID's messenger parcel zzf (not served here): the binder of the
 * messenger it wraps, as unnamed.InstanceIdCreator reads it.
 */
public final class zzf {
    public final IBinder binder;

    public zzf(IBinder binder) {
        this.binder = binder;
    }
}
