/*
 * Builds PerfMonitor instances from seven injected providers. Each get call asks every provider
 * for its value once, in a fixed order, and passes the results to the PerfMonitor constructor. The
 * two deferred providers, for transport and log transport, are handed over still wrapped, and
 * nothing is cached here, so reuse of a monitor depends on whoever holds this factory.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import appcore.AppContainer;

import clock.ClockSource;

import deferred.DeferredProvider;

import logtransport.LogTransport;

import provider.ValueProvider;

import transport.TransportSource;

public final class PerfManagerFactory implements ValueProvider {
    /**
     * The fields are only read in get, so each call sees whatever the injected providers return at
     * that moment.
     */
    public final ValueProvider<com.google.firebase.perf.config.a_2> configProvider;
    public final ValueProvider<AppContainer> containerProvider;
    public final ValueProvider<ClockSource> clockProvider;
    public final ValueProvider<DeferredProvider<LogTransport>> logTransportProvider;
    public final ValueProvider<RemoteConfigManager> remoteConfigManagerProvider;
    public final ValueProvider<SessionManager> sessionManagerProvider;
    public final ValueProvider<DeferredProvider<TransportSource>> transportFactoryProvider;

    @Override // provider.ValueProvider
    public final Object get() {
        AppContainer container;
        DeferredProvider<TransportSource> transportFactory;
        ClockSource clock;
        DeferredProvider<LogTransport> logTransport;
        RemoteConfigManager remoteConfigManager;
        com.google.firebase.perf.config.a_2 config;
        SessionManager sessionManager;
        container = this.containerProvider.get();
        transportFactory = this.transportFactoryProvider.get();
        clock = this.clockProvider.get();
        logTransport = this.logTransportProvider.get();
        remoteConfigManager = this.remoteConfigManagerProvider.get();
        config = this.configProvider.get();
        sessionManager = this.sessionManagerProvider.get();
        return new PerfMonitor(container, transportFactory, clock, logTransport, remoteConfigManager, config, sessionManager);
    }

    /**
     * The constructor parameters follow the same order as PerfMonitor's constructor, so each
     * provider has to be matched to its parameter by type and position.
     */
    public PerfManagerFactory(ValueProvider<AppContainer> container, ValueProvider<DeferredProvider<TransportSource>> transportFactory, ValueProvider<ClockSource> clock, ValueProvider<DeferredProvider<LogTransport>> logTransport, ValueProvider<RemoteConfigManager> remoteConfigManager, ValueProvider<com.google.firebase.perf.config.a_2> config, ValueProvider<SessionManager> sessionManager) {
        this.containerProvider = container;
        this.transportFactoryProvider = transportFactory;
        this.clockProvider = clock;
        this.logTransportProvider = logTransport;
        this.remoteConfigManagerProvider = remoteConfigManager;
        this.configProvider = config;
        this.sessionManagerProvider = sessionManager;
    }
}
