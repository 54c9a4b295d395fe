/*
 * Holds a float value paired with a long timestamp, with equality and hashing based on both
 * fields.
 */
package chart;

public final class TimedDataPoint {
    /**
     * The fields are public and mutable, and equals and hashCode read them on every call.
     */
    public long time;
    public float value;

    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.value + ')';
    }

    public TimedDataPoint(float value, long time) {
        this.time = time;
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimedDataPoint)) {
            return false;
        } else {
            TimedDataPoint point = (TimedDataPoint) other;
            if (this.time != point.time) {
                return false;
            } else {
                // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f,
                // which agrees with floatToIntBits in hashCode.
                return Float.compare(this.value, point.value) == 0;
            }
        }
    }

    public int hashCode() {
        // For example, time 1 and value 0.0f give 1 * 31 + 0 = 31.
        return (Long.hashCode(this.time) * 31 + Float.floatToIntBits(this.value));
    }
}
