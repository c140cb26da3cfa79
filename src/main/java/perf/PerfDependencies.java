/*
 * Bundles four constructor arguments into final fields. The app and the installation service are
 * held directly, while transport and remote config are held as ValueProvider instances that
 * consumers query themselves. ProviderAdapter casts its source to this type and requires it to be
 * non-null before returning a config.
 */
package perf;

import androidx.annotation.NonNull;

import core.AppInstance;

import inject.ValueProvider;

import installations.InstallationService;

import remoteconfig.RemoteConfigSource;

import transport.TransportSource;

/**
 * Dependencies used internally by Firebase Performance.
 */
public final class PerfDependencies {
    public final AppInstance firebaseApp;
    public final ValueProvider<TransportSource> transportFactory;
    public final InstallationService firebaseInstallations;
    public final ValueProvider<RemoteConfigSource> remoteConfigComponent;

    public PerfDependencies(@NonNull AppInstance firebaseApp, @NonNull InstallationService firebaseInstallations, @NonNull ValueProvider<TransportSource> transportFactory, @NonNull ValueProvider<RemoteConfigSource> remoteConfigComponent) {
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.transportFactory = transportFactory;
        this.remoteConfigComponent = remoteConfigComponent;
    }
}
