// Stand-in for Google Fit's DataSource (play-services-fitness, not served by any registry): describes a data stream. The device here keeps a single step stream, so the description selects nothing.
package com.google.android.gms.fitness.data;

public final class DataSource {

    public static final int TYPE_DERIVED = 1;

    private DataSource() {
    }

    public static final class Builder {

        public Builder setAppPackageName(String packageName) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public DataSource build() {
            return new DataSource();
        }
    }
}
