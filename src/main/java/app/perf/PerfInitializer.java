/*
 * Startup callback that reads PerfMonitor's static logger, which triggers that class's
 * initialization, and then asks the shared AppContainer for PerfMonitor.
 */
package app.perf;

import appcore.AppContainer;
import perflog.PerfLogger;
import startup.StartupMonitor;

public final class PerfInitializer implements StartupMonitor.Callback {
    @Override // startup.StartupMonitor.Callback
    public final void onInitialize() {
        PerfLogger logger = PerfMonitor.logger;
        AppContainer.getInstance().get(PerfMonitor.class);
    }
}
