/*
 * Wraps a binder for the client telemetry service by passing it and that service's descriptor
 * string to its base class.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ClientTelemetryServiceProxy extends zaa {
    public ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
