/*
 * Robolectric test of the IChannel binder interface: the example service is wrapped by
 * ChannelExample.remote so that Stub.asInterface returns a Proxy, and each call is marshalled
 * through transact to the Stub. It checks the returned counts, the request data written back,
 * query results, a callback passed as a remote binder, and null arguments.
 */
package com.selrovel.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.selrovel.sdk.message.MessageData;
import com.selrovel.sdk.openapi.ICallback;
import com.selrovel.sdk.openapi.RequestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import examples.ChannelExample;

/** IChannel's Proxy and Stub, through the example service reached only by transact. */
@RunWith(RobolectricTestRunner.class)
public class IChannelTest {

	private final ChannelExample.Service service = new ChannelExample.Service();
	private final IChannel channel = IChannel.Stub.asInterface(ChannelExample.remote(service));

	@Test
	public void callsGoThroughTheProxyAndHandTheRequestBackUpdated() throws Exception {
		// Confirms that the calls below cross the binder instead of reaching the Stub directly.
		assertFalse(channel instanceof IChannel.Stub);
		RequestData request = new RequestData("news");
		assertEquals(1, channel.sendMessage(request, new MessageData("hello"), 7));
		// The service's change to the request is copied back into the caller's object.
		assertEquals("news: 1 received", request.getData());

		Bundle bundle = new Bundle();
		bundle.putString("text", "world");
		// The data is reset because the previous call overwrote it.
		request.setData("news");
		assertEquals(2, channel.sendBundle(request, bundle, 0));
		assertEquals("news: 2 received", request.getData());

		// query returns 2 for the key used above and 0 for a key never sent.
		assertEquals(2, channel.query("news"));
		assertEquals(0, channel.query("other"));

		final List<String> answers = new ArrayList<>();
		ICallback callback = new ICallback.Stub() {
			@Override
			public void onResult(int code, String data) {
				answers.add(code + "|" + data);
			}
		};
		// The callback too is handed over as a remote binder, so it is called through its Proxy.
		int count = channel.sendCallback(new RequestData("news"),
				ICallback.Stub.asInterface(ChannelExample.remote(callback.asBinder())), 0, "+");
		// The count stays 2, and the callback receives it with the two texts joined by the
		// separator.
		assertEquals(2, count);
		assertEquals("[2|hello+world]", answers.toString());
	}

	@Test
	public void nullArgumentsCrossAsNull() throws Exception {
		// No request: nothing comes back to refresh; no message: the service receives null.
		assertEquals(1, channel.sendMessage(null, null, 0));
		assertEquals(2, channel.sendBundle(null, null, 0));
		assertEquals(2, channel.query(""));
		assertEquals(2, channel.sendCallback(null, null, 0, null));
		assertNull(IChannel.Stub.asInterface(null));
		// A local binder is returned as itself, with no Proxy.
		assertSame(service, IChannel.Stub.asInterface(service));
	}
}
