/*
 * Collects timestamped events in memory and converts them to Bundles for sending. recordEvent
 * stamps each event type with the wall-clock time. toBundles copies the whole list, in recording
 * order, without clearing it.
 */
package splitinstall;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder {
  
  private final List events = new ArrayList<>();

  /**
   * Produces one Bundle per record under the keys event_type and event_timestamp; with no recorded
   * events the result is an empty list.
   */
  public final List toBundles() {
    List output = new ArrayList<>();
    for (EventRecord event : (List<EventRecord>) this.events) {
      Bundle bundle = new Bundle();
      bundle.putInt("event_type", event.getEventType());
      bundle.putLong("event_timestamp", event.getEventTimestamp());
      output.add(bundle);
    }
    return output;
  }

  public final void recordEvent(int eventType) {
    long timeStamp = System.currentTimeMillis();
    this.events.add(EventRecord.create(eventType, timeStamp));
  }
}
