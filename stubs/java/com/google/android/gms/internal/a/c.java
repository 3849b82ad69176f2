package com.google.android.gms.internal.a;

import android.os.Parcel;

/**
 * Stand-in for the Play services parcel helpers (ads are not rebuilt here).
 */
public final class c {
    private c() {
    }

    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void b(Parcel parcel) {
        parcel.writeInt(1);
    }
}
