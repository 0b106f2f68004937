// Stand-in for Google Play services (common): not the real library; a result that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
