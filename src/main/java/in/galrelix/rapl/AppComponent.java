/*
 * Builds the application component that InjectingApplication asks for. The builder passes the
 * given ContextHolder to Preconditions.requireNonNull but does not store it. Each call to build
 * creates a new AppComponentImpl.
 */
package in.galrelix.rapl;

import resources.ApplicationComponent;
import app.context.ContextHolder;
import inject.Preconditions;

public abstract class AppComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private Builder() {}

    public Builder appModule(ContextHolder contextHolder) {
      Preconditions.requireNonNull(contextHolder);
      return this;
    }

    public ApplicationComponent build() {
      return new AppComponentImpl();
    }
  }

  private static final class AppComponentImpl extends ApplicationComponent {

    private final AppComponentImpl component = this;

    @Override
    public void injectApplication(BaseApplication application) {
    }
  }
}
