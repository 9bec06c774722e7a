/*
 * Bridges a Deferred source to ValueProvider. Construction subscribes onSourceReady to the source,
 * so pendingRef is cleared once the source is available. Every addListener call subscribes again
 * and routes that listener and its executor to runTask when the source fires. fetch passes
 * pendingRef's current value on, then calls the callback's onResult with null.
 */
package app.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import deferred.Deferred;
import deferred.Provider;
import provider.ValueProvider;

public class CompletionTaskDispatcher implements ValueProvider {

  private final Deferred source;
  /**
   * Holds null from construction on; onSourceReady only ever stores null here.
   */
  private final AtomicReference pendingRef;

  public CompletionTaskDispatcher(Deferred source) {
    this.source = source;
    this.pendingRef = new AtomicReference();

    source.whenAvailable(completedSourceTask -> onSourceReady(completedSourceTask));
  }

  private static void runTask(
      ExecutorService executor, ValueProvider.Listener pendingTask,
      Provider sourceTask) {
    android.support.v4.media.session.b_2.a(sourceTask.get());
    new ExecutorCallback(executor, pendingTask);
    throw null;
  }

  private void onSourceReady(Provider task) {
    android.support.v4.media.session.b_2.a(task.get());
    pendingRef.set(null);
  }

  @Override
  public void addListener(ExecutorService executor, ValueProvider.Listener home) {
    source.whenAvailable(sourceTask -> runTask(executor, home, sourceTask));
  }

  @Override
  public void fetch(boolean stopListening, ValueProvider.Callback getHome) {
    android.support.v4.media.session.b_2.a(pendingRef.get());
    getHome.onResult(null);
  }
}
