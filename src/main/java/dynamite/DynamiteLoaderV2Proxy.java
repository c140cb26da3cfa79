/*
 * Mirrors the V1 proxy against the IDynamiteLoaderV2 interface name. Both methods write the same
 * four values in the same order: context, string, version and extra. They differ only in the
 * integer code passed to v, 3 or 2, and each reply is unwrapped by c_2.b into an ObjectWrapper.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.i_2;

import dynamic.ObjectWrapper;

/**
 * Proxy class for dynamite loader
 */
public final class DynamiteLoaderV2Proxy extends com.google.android.gms.internal.common.a_2 {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapper createModuleContextV2(ObjectWrapper context, String str, int version, ObjectWrapper extra) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        parcel.writeInt(version);
        i_2.c(parcel, extra);
        return androidx.activity.result.c_2.b(v(3, parcel));
    }

    public final ObjectWrapper loadModuleV2(ObjectWrapper context, String str, int version, ObjectWrapper extra) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        parcel.writeInt(version);
        i_2.c(parcel, extra);
        return androidx.activity.result.c_2.b(v(2, parcel));
    }
}
