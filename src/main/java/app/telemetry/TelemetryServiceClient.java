/*
 * Connects to the client telemetry service and describes it to its base client. It supplies the
 * service descriptor, the start action, the required features and a minimum version. It also sends
 * an extras bundle that carries the options' api name. createServiceInterface turns the bound
 * binder into a ClientTelemetryServiceProxy, reusing an in-process one when present.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import gmsapi.ConnectionCallbacks;
import gmsapi.ConnectionFailedListener;

import gmsbase.TelemetryFeatures;

import gmscommon.Feature;

import gmsinternal.ClientSettings;
import gmsinternal.PlayServicesClient;
import gmsinternal.TelemetryOptions;

public final class TelemetryServiceClient extends PlayServicesClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    @Nullable
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryServiceProxy clientTelemetryServiceProxy;
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            clientTelemetryServiceProxy = null;
        } else {
            // Use the in-process implementation when there is one
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // Any other local object, or none, means a remote service, so the binder is wrapped in
            // a new proxy.
            if (localInterface instanceof ClientTelemetryServiceProxy) {
                clientTelemetryServiceProxy = (ClientTelemetryServiceProxy) localInterface;
            } else {
                clientTelemetryServiceProxy = new ClientTelemetryServiceProxy(iBinder);
            }
        }
        return clientTelemetryServiceProxy;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryFeatures.API_FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions telemetryOptions = this.options;
        // Options must be non-null, otherwise requireNonNull throws before the bundle is built.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String str = telemetryOptions.api;
        // A null api leaves the bundle empty, and an api of "x" adds the one entry api to "x".
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        // This string must match the descriptor used by the proxy and by queryLocalInterface, or
        // the local lookup never finds the in-process implementation.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
