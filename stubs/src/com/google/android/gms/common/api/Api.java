// Stand-in for Google Play services (common): not the real library; an opaque API token passed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
