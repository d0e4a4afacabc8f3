// Stand-in for Google Fit's DataPoint (play-services-fitness, not served by any registry): a step count over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Value steps;

    public DataPoint(DataType dataType, long startMillis, long endMillis, int steps) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.steps = new Value(steps);
    }

    /** Steps are the point's only field. */
    public Value getValue(Field field) {
        return steps;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }
}
