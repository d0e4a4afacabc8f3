// Stand-in for play-services-base's PendingResult (its connect() needs the Play services app, absent here): the answer of a call on a GoogleApiClient. The stand-in's calls answer at once, so waiting returns that answer.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
