// Stand-in for Google Play services (common): not the real library; only the success code, connections never fail here.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {}
}
