/*
 * Stand-in for the channel SDK's ICallback AIDL interface (not served): the callback binder that
 * IChannel.sendCallback passes to the remote side, which answers through its one method.
 */
package com.selrovel.sdk.openapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub receives each onResult transaction and reads the int and the string in the order Proxy
 * writes them. asInterface returns the local object when the binder lives in this process, and a
 * Proxy otherwise.
 */
public interface ICallback extends IInterface {

	/** The remote side's answer. */
	void onResult(int code, String data) throws RemoteException;

	abstract class Stub extends Binder implements ICallback {

		private static final String DESCRIPTOR = "com.selrovel.sdk.openapi.ICallback";
		static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ICallback asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ICallback)
				return (ICallback) local;
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case TRANSACTION_onResult: {
				data.enforceInterface(DESCRIPTOR);
				int resultCode = data.readInt();
				onResult(resultCode, data.readString());
				reply.writeNoException();
				return true;
			}
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		private static class Proxy implements ICallback {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void onResult(int code, String data) throws RemoteException {
				Parcel in = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					in.writeInterfaceToken(DESCRIPTOR);
					in.writeInt(code);
					in.writeString(data);
					remote.transact(TRANSACTION_onResult, in, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					in.recycle();
				}
			}
		}
	}
}
