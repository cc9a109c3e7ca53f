/*
 * Declares a Binder IPC contract with one call, create2DCode, which takes a text, a size and an
 * error-correction level and returns a Bitmap or null. asInterface hands callers either the
 * in-process Stub object or a Proxy that wraps a remote IBinder. The Proxy writes the descriptor
 * token and the three arguments into a Parcel and calls transact. The Stub's onTransact reads them
 * back in the same order, runs the real create2DCode, and writes the result behind a presence
 * flag. Both sides must keep the same descriptor, transaction code and argument order, or calls
 * fail or decode garbage.
 */
package com.t20000.lvji.module.scancode.service;

import android.os.IInterface;

public interface IScanCodeService extends IInterface {
  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends android.os.Binder implements IScanCodeService {
    /**
     * Written as the interface token by the Proxy and checked by enforceInterface in the Stub, so
     * both processes must carry the identical string.
     */
    private static final String DESCRIPTOR = "com.t20000.lvji.module.scancode.service.IScanCodeService";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IScanCodeService interface,
     * generating a proxy if needed.
     */
    public static IScanCodeService asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface returns the object attached in the constructor when caller and service
      // share a process, so no Parcel marshalling happens in that case.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IScanCodeService))) {
        return ((IScanCodeService) iin);
      }
      // Any other binder, including one from another process, is wrapped so calls go through
      // transact.
      return new Proxy(obj);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_create2DCode: {
          // Rejects a Parcel whose leading token is not DESCRIPTOR before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          android.graphics.Bitmap _result = this.create2DCode(_arg0, _arg1, _arg2);
          reply.writeNoException();
          // The leading int tells the Proxy whether a Bitmap follows: 1 then the bitmap, 0 for a
          // null result. The Proxy reads it in the same order.
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
      }
      // Codes other than create2DCode and the interface query fall back to the default Binder
      // handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IScanCodeService {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override public android.graphics.Bitmap create2DCode(java.lang.String info, int size, int errorCorrection)
          throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.graphics.Bitmap _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(info);
          _data.writeInt(size);
          _data.writeInt(errorCorrection);
          // Flags 0 makes this a blocking two-way call, so the reply Parcel is filled when
          // transact returns.
          mRemote.transact(Stub.TRANSACTION_create2DCode, _data, _reply, 0);
          // Re-throws on this side any exception the remote create2DCode reported through
          // writeNoException's slot.
          _reply.readException();
          if ((0 != _reply.readInt())) {
            _result = android.graphics.Bitmap.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          // Both Parcels come from the pool via obtain and are returned in finally, even when
          // transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }

    /**
     * Offset from FIRST_CALL_TRANSACTION so it cannot collide with system codes such as
     * INTERFACE_TRANSACTION.
     */
    static final int TRANSACTION_create2DCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }

  public android.graphics.Bitmap create2DCode(java.lang.String info, int size, int errorCorrection)
      throws android.os.RemoteException;
}
