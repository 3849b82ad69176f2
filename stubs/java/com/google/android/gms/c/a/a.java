package com.google.android.gms.c.a;

/**
 * Stand-in for the advertising-id client's info (ads are not rebuilt here); the app reads none of
 * it.
 */
public final class a {
}
