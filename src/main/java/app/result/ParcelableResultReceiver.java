/*
 * Carries a result callback through a Parcel as a binder, so another component can send an integer
 * code and a Bundle back to it. On the writing side, writeToParcel creates a ResultReceiverStub
 * when no callback exists yet, and that stub forwards incoming results to onReceiveResult, which
 * subclasses override. On the reading side, the constructor turns the binder back into a
 * ResultCallback, and send pushes results through it.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Objects;

@SuppressLint({"BanParcelableUsage"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class ParcelableResultReceiver implements Parcelable {
    // Rebuilds instances through the Parcel constructor, so each unparcelled copy wraps the binder
    // that writeToParcel wrote.
    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableResultReceiver(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ParcelableResultReceiver[i];
        }
    };
    public ResultCallback callback;

    public final class ResultReceiverStub extends ResultCallback.ResultCallbackStub {
        @Override
        public final void onReceiveResult(int i, Bundle bundle) {
            Objects.requireNonNull(ParcelableResultReceiver.this);
            ParcelableResultReceiver.this.onReceiveResult(i, bundle);
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public ParcelableResultReceiver(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        int i = ResultCallback.ResultCallbackStub.transactionCode;
        ResultCallback resultCallback = null;
        // A null binder leaves callback null, and send then does nothing.
        if (readStrongBinder != null) {
            // When the binder lives in this process, the local ResultCallback object is used
            // directly and calls skip the proxy; otherwise a proxy carries them over the binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface != null && (queryLocalInterface instanceof ResultCallback)) {
                resultCallback = (ResultCallback) queryLocalInterface;
            } else {
                resultCallback = new ResultCallback.ResultCallbackStub.ResultCallbackProxy(readStrongBinder);
            }
        }
        this.callback = resultCallback;
    }

    public void onReceiveResult(int i, Bundle bundle) {
    }

    // Any RemoteException is swallowed, so the caller is never told whether the result arrived.
    public final void send(int i, Bundle bundle) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            try {
                resultCallback.onReceiveResult(i, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // Locking means concurrent writes create at most one stub, so every parcel written from
        // this object carries the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ResultReceiverStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
}
