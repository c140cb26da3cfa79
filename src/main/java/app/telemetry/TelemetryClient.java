/*
 * Gives access to the client telemetry API through the GoogleApi machinery. The static block
 * builds a single API object from a shared builder and client key, which every instance uses.
 * sendTelemetryData wraps the data in a remote call that needs the telemetry feature and returns
 * the pending result as a Channel.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import gmsapi.ApiCall;

import gmsbase.TelemetryFeatures;

import gmscommon.Feature;

import gmsinternal.TelemetryData;
import gmsinternal.TelemetryOptions;

import tasks.Channel;

public final class TelemetryClient extends GoogleApi<TelemetryOptions> {
    public static final TelemetryClientBuilder CLIENT_BUILDER;
    public static final Api<TelemetryOptions> API;

    static {
        // The key and builder are created once per class load, so every client shares the same API
        // identity.
        Api.ClientKey<TelemetryServiceClient> clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Channel<Void> sendTelemetryData(TelemetryData data) {
        ApiCall.Builder builder = new ApiCall.Builder();
        builder.features = new Feature[]{TelemetryFeatures.TELEMETRY_FEATURE};
        // The call does not try to resolve the telemetry feature automatically when it is missing.
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new TelemetryRemoteCall(data);
        // 2 marks the call as a write
        return c(2, builder.build());
    }
}
