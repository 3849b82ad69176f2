package com.google.android.gms.c.a;

import android.content.Context;

/**
 * Stand-in for the advertising-id client (ads are not rebuilt here): the lookup answers at once.
 */
public final class b {
    public b(Context context) {
    }

    public a a() {
        return new a();
    }
}
