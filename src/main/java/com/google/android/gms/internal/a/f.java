/*
 * Calls a remote service over a Binder under the IAdvertisingIdService descriptor passed to the
 * superclass. Each method sends a request code (1, 2 or 6) with a parcel through the inherited
 * call, reads one string or boolean from the returned parcel, then recycles it.
 */
package com.google.android.gms.internal.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class f extends a implements d {
    f(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String a() throws RemoteException {
        Parcel reply = a(1, j_());
        // The value must be read before recycle, which hands the parcel back to the pool.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean b() throws RemoteException {
        Parcel data = j_();
        c.b(data);
        data = a(2, data);
        boolean result = c.a(data);
        data.recycle();
        return result;
    }

    @Override
    public final boolean c() throws RemoteException {
        Parcel reply = a(6, j_());
        boolean result = c.a(reply);
        reply.recycle();
        return result;
    }
}
