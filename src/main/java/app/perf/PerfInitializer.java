/*
 * Starts performance monitoring when the constructor runs. It takes a Context from the app and
 * hands it to a singleton from the perf config package and another from the perf application
 * package. It passes a new AppStateCallback to the second, optionally schedules app-start tracing,
 * and finally has the SessionManager singleton start gauge collection.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.o_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {

  public PerfInitializer(
      com.google.firebase.f_2 app,
      o_2 startupTime,
      Executor executor) {

    Context context = app.k();
    com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();
    configResolver.O(context);
    com.google.firebase.perf.application.a_2 appStateMonitor = com.google.firebase.perf.application.a_2.b();
    appStateMonitor.i(context);

    AppStateCallback appStateCallback = new AppStateCallback();

    appStateMonitor.j(appStateCallback);

    // App-start tracing is set up only when a startup time is supplied. The work is submitted to
    // the given executor instead of running on the constructor's thread.
    if (startupTime != null) {
      AppStartTrace appStartTrace =
                AppStartTrace.n();
      appStartTrace.x(context);
      executor.execute(new AppStartTrace.c_2(appStartTrace));
    }

    SessionManager sessionManager = SessionManager.getInstance();

    sessionManager.initializeGaugeCollection();
  }
}
