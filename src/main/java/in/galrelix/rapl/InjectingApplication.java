/*
 * Builds the application's injector component on demand from a supplier. onCreate injects the
 * application into it once, before the platform's Application.onCreate runs.
 */
package in.galrelix.rapl;

import android.app.Application;

import app.context.ContextHolder;
import common.Identity;
import lazy.Lazy;
import lazy.Supplier;
import resources.ApplicationInjector;

abstract class InjectingApplication extends Application {

  private final Lazy lazyInjector =
      new Lazy(
          new Supplier() {
            @Override
            public Object get() {
              return AppComponent.builder().appModule(new ContextHolder(InjectingApplication.this)).build();
            }
          });

  private boolean injected = false;

  public final Lazy getLazyInjector() {
    return lazyInjector;
  }

  public final Object getInjector() {
    return getLazyInjector().get();
  }

  protected void injectMembers() {
    // The flag turns repeat calls into no-ops. The cast requires the running application to be a
    // BaseApplication.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) getInjector()).injectApplication((BaseApplication) Identity.identity(this));
    }
  }

  @Override
  public void onCreate() {
    injectMembers();
    super.onCreate();
  }
}
