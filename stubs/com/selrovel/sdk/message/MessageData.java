/*
 * Stand-in for the channel SDK's MessageData (not served): the Parcelable message that IChannel.sendMessage
 * carries over the Binder, with one payload.
 */
package com.selrovel.sdk.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageData implements Parcelable {

	public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
		@Override
		public MessageData createFromParcel(Parcel in) {
			return new MessageData(in.readString());
		}

		@Override
		public MessageData[] newArray(int size) {
			return new MessageData[size];
		}
	};

	private final String data;

	public MessageData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(data);
	}
}
