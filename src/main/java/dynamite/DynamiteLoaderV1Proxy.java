/*
 * Each method writes its arguments into the parcel from S() in a fixed order, passes it with a
 * method-specific integer code to v, and unwraps the reply with c_2.b into an ObjectWrapper. The
 * write order and the codes must match what the receiving end reads. Reordering any write changes
 * what the other process receives.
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
public final class DynamiteLoaderV1Proxy extends com.google.android.gms.internal.common.a_2 {
    public DynamiteLoaderV1Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final ObjectWrapper createModuleContext(ObjectWrapper context, String str, int version, ObjectWrapper extra) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        parcel.writeInt(version);
        i_2.c(parcel, extra);
        return androidx.activity.result.c_2.b(v(8, parcel));
    }

    public final ObjectWrapper getModuleVersion(ObjectWrapper context, String str, int version) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        parcel.writeInt(version);
        return androidx.activity.result.c_2.b(v(2, parcel));
    }

    public final ObjectWrapper loadModuleWithDelay(ObjectWrapper context, String str, boolean enabled, long delay) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        // The flag travels as an int, 1 for true and 0 for false, followed by the delay as a long.
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeLong(delay);
        return androidx.activity.result.c_2.b(v(7, parcel));
    }

    public final ObjectWrapper queryModuleVersion(ObjectWrapper context, String str, int version) throws RemoteException {
        Parcel parcel = S();
        i_2.c(parcel, context);
        parcel.writeString(str);
        parcel.writeInt(version);
        return androidx.activity.result.c_2.b(v(4, parcel));
    }
}
