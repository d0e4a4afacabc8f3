// Stand-in for Google Fit's DataReadRequest (play-services-fitness, not served by any registry): a time range read in buckets of a fixed length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private long startMillis;
    private long endMillis;
    private long bucketMillis;

    private DataReadRequest() {
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {

        private final DataReadRequest request = new DataReadRequest();

        /** Steps are the only records and sum to steps, so source and output type select nothing more. */
        public Builder aggregate(DataSource source, DataType outputType) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            request.bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Nothing is checked here; the real builder throws when no valid time range was set.
         */
        public DataReadRequest build() {
            return request;
        }
    }
}
