// Stand-in for Google Fit's DataType (play-services-fitness, not served by any registry): the kind of a data point and its fields. The aggregate of step deltas is again a step count.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType(Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private final List<Field> fields;

    private DataType(Field... fields) {
        this.fields = Arrays.asList(fields);
    }

    public List<Field> getFields() {
        return fields;
    }
}
