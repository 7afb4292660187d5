/*
 * Stand-in for the channel SDK's RequestData (not served): the Parcelable request that IChannel passes
 * in/out over the Binder, with one payload; readFromParcel refreshes it with the remote side's changes.
 */
package com.selrovel.sdk.openapi;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestData implements Parcelable {

	public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
		@Override
		public RequestData createFromParcel(Parcel in) {
			RequestData request = new RequestData(null);
			request.readFromParcel(in);
			return request;
		}

		@Override
		public RequestData[] newArray(int size) {
			return new RequestData[size];
		}
	};

	private String data;

	public RequestData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(data);
	}

	public void readFromParcel(Parcel in) {
		data = in.readString();
	}
}
