// Stand-in for Google Fit's Fitness entry point (play-services-fitness, not served by any registry): the device's step records, kept in memory for the process, and the history API that answers from them.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Fitness {

    public static final Api HISTORY_API = new Api();
    public static final HistoryApi HistoryApi = new HistoryApi();

    /** Every step record of the device, in recording order. */
    static final List<DataPoint> STEPS = new CopyOnWriteArrayList<>();

    private Fitness() {
    }

    /** Added for tests and the start command: the device counted {@code steps} steps between the two instants. */
    public static void recordSteps(long startMillis, long endMillis, int steps) {
        STEPS.add(new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, startMillis, endMillis, steps));
    }

    /** Added for tests: forgets every record. */
    public static void clearSteps() {
        STEPS.clear();
    }
}
