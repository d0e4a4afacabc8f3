// Stand-in for Google Fit's HistoryApi (play-services-fitness, not served by any registry): answers reads from the step records kept by Fitness. A record counts in the period that holds its start time.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

public final class HistoryApi {

    HistoryApi() {
    }

    /** The steps of the current local day. */
    public PendingResult<DailyTotalResult> readDailyTotalFromLocalDevice(GoogleApiClient client, DataType dataType) {
        // The data type is ignored and steps are always summed, unlike Google Fit, which totals
        // the type asked for.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new PendingResult<>(new DailyTotalResult(Status.RESULT_SUCCESS, sum(from, day.getTimeInMillis())));
    }

    /**
     * One bucket per bucket length from the range start, the last one cut at the range end; each
     * holds one data set, empty when no step was recorded in it.
     */
    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        long end = request.getEndTime(MILLISECONDS);
        long length = request.getBucketDuration(MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        for (long from = request.getStartTime(MILLISECONDS); from < end; from += length) {
            buckets.add(new Bucket(Collections.singletonList(sum(from, Math.min(from + length, end)))));
        }
        return new PendingResult<>(new DataReadResult(buckets));
    }

    /** The records starting in [from, to) summed into one point that spans them, or an empty set. */
    private static DataSet sum(long from, long to) {
        int steps = 0;
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        for (DataPoint record : Fitness.STEPS) {
            long start = record.getStartTime(MILLISECONDS);
            if (start >= from && start < to) {
                steps += record.getValue(Field.FIELD_STEPS).asInt();
                first = Math.min(first, start);
                last = Math.max(last, record.getEndTime(MILLISECONDS));
            }
        }
        if (first == Long.MAX_VALUE) {
            return new DataSet(Collections.emptyList());
        }
        return new DataSet(Collections.singletonList(
                new DataPoint(DataType.AGGREGATE_STEP_COUNT_DELTA, first, last, steps)));
    }
}
