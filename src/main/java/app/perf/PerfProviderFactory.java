/*
 * Builds an Asset from seven dependencies, each held as a Provider and resolved only when get is
 * called. get pulls every provider in a fixed order, casts each result to the type createInstance
 * expects, and passes them on. The static create and createInstance mirror the two constructors,
 * so code can build either the factory or the Asset directly.
 */
package app.perf;

import app.components.ComponentProvider;
import app.providers.Provider;
import app.settings.SettingsApi;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import inject.ScopedProvider;

public final class PerfProviderFactory implements ScopedProvider {
  private final Provider firebaseAppProvider;

  private final Provider transportProvider;

  private final Provider settingsProvider;

  private final Provider logTransportProvider;

  private final Provider remoteConfigProvider;

  private final Provider perfConfigProvider;

  private final Provider sessionManagerProvider;

  public PerfProviderFactory(Provider firebaseAppProvider, Provider transportProvider,
      Provider settingsProvider, Provider logTransportProvider,
      Provider remoteConfigProvider, Provider perfConfigProvider,
      Provider sessionManagerProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.transportProvider = transportProvider;
    this.settingsProvider = settingsProvider;
    this.logTransportProvider = logTransportProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.perfConfigProvider = perfConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static PerfProviderFactory create(Provider firebaseAppProvider,
      Provider transportProvider, Provider settingsProvider,
      Provider logTransportProvider, Provider remoteConfigProvider,
      Provider perfConfigProvider, Provider sessionManagerProvider) {
    return new PerfProviderFactory(firebaseAppProvider, transportProvider, settingsProvider, logTransportProvider, remoteConfigProvider, perfConfigProvider, sessionManagerProvider);
  }

  /**
   * Each call constructs a new Asset, with the arguments passed in the same order as received.
   */
  public static Asset createInstance(
      com.google.firebase.f_2 firebaseApp, ComponentProvider transportFactoryProvider,
      SettingsApi settings, ComponentProvider logTransportFactoryProvider,
      RemoteConfigManager remoteConfigManager, com.google.firebase.perf.config.a_2 perfConfig, SessionManager sessionManager) {
    return new Asset(firebaseApp, transportFactoryProvider, settings, logTransportFactoryProvider, remoteConfigManager, perfConfig, sessionManager);
  }

  /**
   * Each call resolves all seven providers again and builds a new Asset; whether the dependencies
   * themselves are shared depends on those providers. A provider that returns an object of the
   * wrong type fails here with ClassCastException.
   */
  @Override
  public Asset get() {
    return createInstance((com.google.firebase.f_2) firebaseAppProvider.get(), (ComponentProvider) transportProvider.get(), (SettingsApi) settingsProvider.get(), (ComponentProvider) logTransportProvider.get(), (RemoteConfigManager) remoteConfigProvider.get(), (com.google.firebase.perf.config.a_2) perfConfigProvider.get(), (SessionManager) sessionManagerProvider.get());
  }
}
