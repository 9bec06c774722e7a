package resources;

/**
 * The application-wide component that AppComponent.Builder builds. It is the injector of the
 * application.
 */
public abstract class ApplicationComponent implements ApplicationInjector {
}
