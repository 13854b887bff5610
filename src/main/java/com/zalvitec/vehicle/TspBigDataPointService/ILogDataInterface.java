/*
 * Defines a Binder contract for sending log strings, crash text, an app id check and callback
 * registrations to a log service, along with both ends of the transport. A client passes the
 * binder it received to Stub.asInterface. Across processes this yields a Proxy, which writes an
 * interface token and the arguments into a Parcel and sends them one-way under a fixed transaction
 * code. On the service side, Stub.onTransact checks the token, reads the arguments back in the
 * same order, and calls the matching abstract method that a service subclass implements. Both
 * sides must agree on the descriptor, the codes and the argument order.
 */
package com.zalvitec.vehicle.TspBigDataPointService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Through the proxy every call is one-way, so none returns a value and failures inside the service
 * never reach the caller. A RemoteException can still come from the binder transport, for example
 * when the remote process has died.
 */
public interface ILogDataInterface extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void addCrashLogData(String crashStr) throws RemoteException;

    void addOneLogRecord(String jsonStr) throws RemoteException;

    void judgeAllowUpLoad(int appId) throws RemoteException;

    /**
     * The callback travels as its binder object, so the service gets a reference through which it
     * can call back into the caller's process. A null callback arrives as null.
     */
    void registerCallback(int nType, ILogStrategyInterface callback) throws RemoteException;

    /**
     * 取消注册服务
     *
     * @param nType 取消注册类型key
     */
    void unregisterCallback(int nType) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ILogDataInterface {
        /**
         * Written first in every request and checked by enforceInterface; both processes must use
         * exactly this string.
         */
        private static final String DESCRIPTOR = "com.zalvitec.vehicle.TspBigDataPointService.ILogDataInterface";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this same binder
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.zalvitec.vehicle.TspBigDataPointService.ILogDataInterface interface,
         * generating a proxy if needed.
         */
        public static ILogDataInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process this finds the Stub itself, so calls become plain method calls
            // on the caller's thread, with no Parcel and no one-way behaviour. Only a binder from
            // another process gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILogDataInterface))) {
                return ((ILogDataInterface) iin);
            }
            return new ILogDataInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's query for which interface this binder carries, so no
                // token check is done here.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    // Throws SecurityException before any argument is read if the leading token
                    // does not match DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    // Reads must follow Proxy.basicTypes' write order exactly: int, long, boolean
                    // as int, float, double, string. Any nonzero int counts as true.
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    // Nothing is written to reply for any call, since the proxy passes no reply
                    // parcel.
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    return true;
                }
                case TRANSACTION_addCrashLogData: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.addCrashLogData(_arg0);
                    return true;
                }
                case TRANSACTION_addOneLogRecord: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.addOneLogRecord(_arg0);
                    return true;
                }
                case TRANSACTION_judgeAllowUpLoad: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.judgeAllowUpLoad(_arg0);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    ILogStrategyInterface _arg1;
                    // If caller and service share a process this returns the caller's own object,
                    // otherwise a proxy back to it. A null binder gives null.
                    _arg1 = ILogStrategyInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.unregisterCallback(_arg0);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling, which returns false for codes it
                    // does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The six codes are consecutive offsets from FIRST_CALL_TRANSACTION, and peers built with
         * a different order would call the wrong method.
         */
        static final int TRANSACTION_basicTypes = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_addCrashLogData = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_addOneLogRecord = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_judgeAllowUpLoad = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * Holds only the remote binder and keeps no state between calls.
         */
        private static class Proxy implements ILogDataInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so handing the interface on
                // passes the service's binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                // A pooled Parcel is taken per call, and the finally block returns it to the pool
                // even when transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // One-way with a null reply parcel, so the call does not wait for the service,
                    // which writes no reply.
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_basicTypes, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void addCrashLogData(String crashStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(crashStr);
                    // A null crash string is written as null and read back as null by the stub.
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_addCrashLogData, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void addOneLogRecord(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_addOneLogRecord, _data, null, IBinder.FLAG_ONEWAY);

                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void judgeAllowUpLoad(int appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(appId);
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_judgeAllowUpLoad, _data, null, IBinder.FLAG_ONEWAY);

                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(int nType, ILogStrategyInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nType);
                    // A null callback is written as a null binder, which the stub's asInterface
                    // turns back into null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_registerCallback, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(int nType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nType);
                    mRemote.transact(ILogDataInterface.Stub.TRANSACTION_unregisterCallback, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
