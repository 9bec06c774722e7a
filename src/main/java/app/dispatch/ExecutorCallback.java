/*
 * Immutable pairing of an executor with the ValueProvider listener it goes with, built in the
 * dispatchers' runTask.
 */
package app.dispatch;

import java.util.concurrent.ExecutorService;

import provider.ValueProvider;

public final class ExecutorCallback {

  public final ExecutorService executor;
  public final ValueProvider.Listener callback;

  public ExecutorCallback(ExecutorService executor, ValueProvider.Listener callback) {
    this.executor = executor;
    this.callback = callback;
  }
}
