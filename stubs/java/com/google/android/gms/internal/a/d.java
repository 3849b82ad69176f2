package com.google.android.gms.internal.a;

import android.os.RemoteException;

/**
 * Stand-in for the advertising-id service interface (ads are not rebuilt here).
 */
public interface d {
    String a() throws RemoteException;

    boolean b() throws RemoteException;

    boolean c() throws RemoteException;
}
