// Plain stand-in for firebase-iid's obfuscated MessengerCompat (zzf): the messenger binder handed
// over in a parcel. Firebase instance id is not rebuilt here.
package com.google.firebase.iid;

import android.os.IBinder;

public class zzf {
    public final IBinder binder;

    public zzf(IBinder binder) {
        this.binder = binder;
    }
}
