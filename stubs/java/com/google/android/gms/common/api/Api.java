// Stand-in for play-services-base's Api (its connect() needs the Play services app, absent here): names a service a GoogleApiClient is built for; the stand-in client serves the Fit history whatever is named.
package com.google.android.gms.common.api;

public final class Api {
}
