/*
 * Abstract (event type, timestamp) value whose create factory always builds an EventRecordImpl.
 */
package splitinstall;

public abstract class EventRecord {
 
  public static EventRecord create(int eventType, long timestamp) {
    return new EventRecordImpl(eventType, timestamp);
  }

  public abstract int getEventType();
  public abstract long getEventTimestamp();
}
