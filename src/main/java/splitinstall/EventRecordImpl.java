/*
 * Immutable EventRecord holding an event type and a millisecond timestamp, with value equality, a
 * matching hash and a readable string form.
 */
package splitinstall;

final class EventRecordImpl extends EventRecord {
    private final int eventType;
    private final long eventTimestamp;

    EventRecordImpl(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final long getEventTimestamp() {
        return this.eventTimestamp;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        // Accepts any EventRecord subtype, comparing through the getters, so two records with
        // equal fields are equal whatever their class.
        if (!(object instanceof EventRecord)) return false;
        EventRecord record = (EventRecord) object;
        return this.eventType == record.getEventType() && this.eventTimestamp == record.getEventTimestamp();
    }

    @Override
    public final int hashCode() {
        // Uses both fields that equals compares, so equal records always hash alike; the int
        // multiply may overflow and wrap, which is harmless here.
        int result = 1000003;
        result = (result ^ this.eventType) * 1000003;
        long timestamp = this.eventTimestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves; a timestamp
        // of 5 gives 5, since its high half is zero.
        int highLow = (int) (timestamp ^ (timestamp >>> 32));
        return result ^ highLow;
    }

    @Override
    public final String toString() {
        int type = this.eventType;
        long timestamp = this.eventTimestamp;
        // 69 is only the builder's starting capacity; longer output still grows it.
        StringBuilder sb = new StringBuilder(69);
        sb.append("EventRecord{eventType=");
        sb.append(type);
        sb.append(", eventTimestamp=");
        sb.append(timestamp);
        sb.append("}");
        return sb.toString();
    }
}
