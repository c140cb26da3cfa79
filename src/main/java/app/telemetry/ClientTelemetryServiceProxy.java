package app.telemetry;

import android.os.IBinder;

import gmsbase.BaseProxy;

/**
 * Wraps a binder as the client telemetry service; the descriptor matches
 * TelemetryServiceClient.getServiceDescriptor.
 */
public final class ClientTelemetryServiceProxy extends BaseProxy {
    public ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
