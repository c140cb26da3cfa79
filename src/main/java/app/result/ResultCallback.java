package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface through which ParcelableResultReceiver hands a result to the side that made
 * it: a stub in that process, a proxy over its binder in any other.
 */
public interface ResultCallback extends IInterface {

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultCallbackStub extends Binder implements ResultCallback {
        /**
         * Both sides must write and check the same descriptor, or enforceInterface throws
         * SecurityException.
         */
        public static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        /**
         * Proxy and stub must agree on this code; any other code falls through to Binder's default
         * handling.
         */
        public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public ResultCallbackStub() {
            // Lets queryLocalInterface return this object within the same process, so local calls
            // skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Reads what ResultCallbackProxy writes: the code, then the bundle if there is one. */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != transactionCode) {
                return super.onTransact(code, data, reply, flags);
            }
            // Must come first, matching writeInterfaceToken, which the proxy writes before
            // anything else.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // Read order matches the proxy's write order: code, presence flag, then bundle. A flag
            // of 0 means no bundle, and the callback gets null.
            onReceiveResult(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            // True tells the binder that this code was handled here.
            return true;
        }

        public static class ResultCallbackProxy implements ResultCallback {
            private final IBinder remote;

            public ResultCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends the result over the binder without waiting for the other side. */
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns at once and allows no reply, which is why the reply
                    // parcel is null.
                    remote.transact(transactionCode, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // In finally, so the parcel goes back to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
