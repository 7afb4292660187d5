/*
 * Example (not app code) for com.selrovel.sdk.channel.IChannel, run by IChannelTest: a channel service
 * written as an IChannel.Stub, and remote(binder), which hands the service over the way another process
 * would, so a caller's IChannel.Stub.asInterface gets the Proxy and every call goes through transact.
 */
package examples;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrovel.sdk.channel.IChannel;
import com.selrovel.sdk.message.MessageData;
import com.selrovel.sdk.openapi.ICallback;
import com.selrovel.sdk.openapi.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelExample {

	/** A binder without a local interface that passes each transaction on to the given one. */
	public static IBinder remote(final IBinder target) {
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return target.transact(code, data, reply, flags);
			}
		};
	}

	/**
	 * The service: keeps the texts it receives under the request's name, returns how many that name
	 * now has and hands the request back with its receipt.
	 */
	public static class Service extends IChannel.Stub {
		private final Map<String, List<String>> received = new HashMap<String, List<String>>();

		private int receive(RequestData request, String text) {
			String name = request != null ? request.getData() : "";
			List<String> texts = received.get(name);
			if (texts == null) {
				texts = new ArrayList<String>();
				received.put(name, texts);
			}
			texts.add(text);
			if (request != null)
				request.setData(name + ": " + texts.size() + " received");
			return texts.size();
		}

		@Override
		public int sendMessage(RequestData request, MessageData message, int option) {
			return receive(request, message != null ? message.getData() : null);
		}

		@Override
		public int sendBundle(RequestData request, Bundle bundle, int option) {
			return receive(request, bundle != null ? bundle.getString("text") : null);
		}

		/** Answers through the callback with the name's texts so far, joined by extra. */
		@Override
		public int sendCallback(RequestData request, ICallback callback, int option, String extra)
				throws RemoteException {
			String name = request != null ? request.getData() : "";
			int count = query(name);
			if (callback != null) {
				StringBuilder joined = new StringBuilder();
				for (int i = 0; i < count; i++)
					joined.append(i > 0 ? extra : "").append(received.get(name).get(i));
				callback.onResult(count, joined.toString());
			}
			return count;
		}

		@Override
		public int query(String name) {
			List<String> texts = received.get(name);
			return texts != null ? texts.size() : 0;
		}
	}
}
