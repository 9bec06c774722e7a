/*
 * Declares the single call that fills in an application's members; ApplicationComponent implements
 * it.
 */
package resources;

import in.galrelix.rapl.BaseApplication;

/**
 * Injects the members of the application; InjectingApplication calls it once, before onCreate.
 */
public interface ApplicationInjector {

    void injectApplication(BaseApplication application);
}
