/*
 * Defines a Binder IPC contract of four calls that each return an int, with a Stub that unpacks
 * incoming transactions for a local implementation and a Proxy that packs outgoing calls for a
 * remote one. Callers get an IChannel through Stub.asInterface, which returns the in-process
 * object directly or wraps a remote binder in a Proxy. Proxy writes the interface token, then each
 * argument in a fixed order, with a 1 or 0 flag before every nullable Parcelable, and onTransact
 * must read them back in exactly that order. For sendMessage and sendBundle the request travels
 * both ways: the service writes it back after the result, and the proxy copies it into the
 * caller's instance.
 */
package com.selrovel.sdk.channel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrovel.sdk.message.MessageData;
import com.selrovel.sdk.openapi.ICallback;
import com.selrovel.sdk.openapi.RequestData;

public interface IChannel extends IInterface
{
  public abstract int sendMessage(RequestData request, MessageData message, int option)
    throws RemoteException;

  public abstract int sendCallback(RequestData request, ICallback callback, int option, String extra)
    throws RemoteException;

  public abstract int sendBundle(RequestData request, Bundle bundle, int option)
    throws RemoteException;

  public abstract int query(String name)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IChannel
  {
    /**
     * Proxy writes this string as the interface token and Stub checks it with enforceInterface, so
     * both sides must hold the same value or the call is rejected.
     */
    private static final String DESCRIPTOR = "com.selrovel.sdk.channel.IILWAPIChannel";
    /**
     * These codes tie each Proxy.transact call to its case in onTransact; changing a number on one
     * side only routes the call to the wrong handler.
     */
    static final int TRANSACTION_sendCallback = 1;
    static final int TRANSACTION_query = 2;
    static final int TRANSACTION_sendMessage = 3;
    static final int TRANSACTION_sendBundle = 4;

    public Stub()
    {
      // Registering the descriptor makes queryLocalInterface on this binder return this object,
      // which lets asInterface skip the proxy inside the same process.
      attachInterface(this, DESCRIPTOR);
    }

    public static IChannel asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      // A non-null result means the implementation lives in this process; otherwise every call is
      // marshalled through a Proxy over the binder.
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof IChannel)))
        return (IChannel)localInterface;
      return new IChannel.Stub.Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case TRANSACTION_sendCallback:
      {
        data.enforceInterface(DESCRIPTOR);
        // A leading int of 0 means the caller passed a null request; any other value means a
        // parcelled RequestData follows.
        RequestData request = data.readInt() != 0 ? RequestData.CREATOR.createFromParcel(data) : null;
        ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
        // Java evaluates arguments left to right, so the option int is read before the extra
        // string, matching the write order in Proxy.sendCallback.
        int result = sendCallback(request, callback, data.readInt(), data.readString());
        // The exception header goes before the result because Proxy calls readException before
        // readInt.
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_query:
      {
        data.enforceInterface(DESCRIPTOR);
        int result = query(data.readString());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case TRANSACTION_sendMessage:
      {
        data.enforceInterface(DESCRIPTOR);
        RequestData request;
        if (data.readInt() != 0)
          request = RequestData.CREATOR.createFromParcel(data);
        else
          request = null;
        MessageData message = data.readInt() != 0 ? MessageData.CREATOR.createFromParcel(data) : null;
        int result = sendMessage(request, message, data.readInt());
        reply.writeNoException();
        reply.writeInt(result);
        // the request is an in/out argument and is written back to the caller
        if (request != null)
        {
          // The flag 1 tells writeToParcel that this is a return value, and the leading 1 lets the
          // proxy know a request follows.
          reply.writeInt(1);
          request.writeToParcel(reply, 1);
        }
        else
          reply.writeInt(0);
        return true;
      }
      case TRANSACTION_sendBundle:
      {
        data.enforceInterface(DESCRIPTOR);
        RequestData request;
        if (data.readInt() != 0)
          request = RequestData.CREATOR.createFromParcel(data);
        else
          request = null;
        // The bundle uses the same 1 or 0 null flag that Proxy.sendBundle writes.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        int result = sendBundle(request, bundle, data.readInt());
        reply.writeNoException();
        reply.writeInt(result);
        if (request != null)
        {
          reply.writeInt(1);
          request.writeToParcel(reply, 1);
        }
        else
          reply.writeInt(0);
        return true;
      }
      // Answers the framework's descriptor query, so a client can learn which interface this
      // binder implements.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      default:
        // Codes not handled here fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy
      implements IChannel
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      /**
       * Returns the same token that every proxy call writes first.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public int sendCallback(RequestData request, ICallback callback, int option, String extra)
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, so they are returned even
        // when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
            data.writeInt(0);
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          data.writeInt(option);
          data.writeString(extra);
          // A flags value of 0 makes this a two-way call that waits for the service's reply.
          this.mRemote.transact(TRANSACTION_sendCallback, data, reply, 0);
          // Rethrows any exception the service reported, before the result is read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int query(String name)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(name);
          this.mRemote.transact(TRANSACTION_query, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int sendMessage(RequestData request, MessageData message, int option)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
            data.writeInt(0);
          if (message != null)
          {
            data.writeInt(1);
            message.writeToParcel(data, 0);
          }
          else
            data.writeInt(0);
          data.writeInt(option);
          this.mRemote.transact(TRANSACTION_sendMessage, data, reply, 0);
          reply.readException();
          result = reply.readInt();
          // A non-zero flag means the service wrote the request back, and its fields overwrite the
          // caller's object. For a null request the proxy sends 0, the service sees null and
          // replies 0, so readFromParcel is never reached on null.
          if (reply.readInt() != 0)
            request.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public int sendBundle(RequestData request, Bundle bundle, int option)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (request != null)
          {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          }
          else
            data.writeInt(0);
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
            data.writeInt(0);
          data.writeInt(option);
          this.mRemote.transact(TRANSACTION_sendBundle, data, reply, 0);
          reply.readException();
          result = reply.readInt();
          // Same write-back as sendMessage: the caller's request is updated only when the reply
          // flag is non-zero.
          if (reply.readInt() != 0)
            request.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }
}
