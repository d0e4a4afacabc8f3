// Stand-in for Google Fit's Field (play-services-fitness, not served by any registry): names a value of a data point; steps are the only one kept here.
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field();

    private Field() {
    }
}
