/*
 * Checks that the Stub and Proxy of ILogDataInterface carry every call across a Parcel unchanged.
 * The plain Binder in remote has no local interface attached, so asInterface wraps it in a Proxy.
 * Each call is then written to a Parcel and handed to stub.transact, which reads it back and calls
 * the matching method of the anonymous stub. That stub only appends the method name and its
 * arguments to calls, so one assertEquals checks the order, values and nulls of all calls at once.
 */
package com.zalvitec.vehicle.TspBigDataPointService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ILogDataInterfaceTest {
    /**
     * Each entry is the method name followed by the arguments as they were received, boxed.
     */
    private final List<List<Object>> calls = new ArrayList<>();

    private final ILogDataInterface.Stub stub = new ILogDataInterface.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
            calls.add(Arrays.asList("basicTypes", anInt, aLong, aBoolean, aFloat, aDouble, aString));
        }

        @Override
        public void addCrashLogData(String crashStr) {
            calls.add(Arrays.asList("addCrashLogData", crashStr));
        }

        @Override
        public void addOneLogRecord(String jsonStr) {
            calls.add(Arrays.asList("addOneLogRecord", jsonStr));
        }

        @Override
        public void judgeAllowUpLoad(int appId) {
            calls.add(Arrays.asList("judgeAllowUpLoad", appId));
        }

        @Override
        public void registerCallback(int nType, ILogStrategyInterface callback) {
            calls.add(Arrays.asList("registerCallback", nType, callback));
        }

        @Override
        public void unregisterCallback(int nType) {
            calls.add(Arrays.asList("unregisterCallback", nType));
        }
    };

    /** A binder that is not local: each transaction is handed on to the stub. */
    private final IBinder remote = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return stub.transact(code, data, reply, flags);
        }
    };

    @Test
    public void everyArgumentCrossesTheParcelIntact() throws RemoteException {
        ILogDataInterface proxy = ILogDataInterface.Stub.asInterface(remote);
        // Without this check the test could pass through direct in-process calls that never touch
        // a Parcel.
        assertFalse(proxy instanceof ILogDataInterface.Stub);
        ILogStrategyInterface callback = new ILogStrategyInterface.Stub() {
        };

        // Edge values: a negative int, Long.MAX_VALUE, fractions that float and double hold
        // exactly so equality can succeed, and a non-ASCII character in the string.
        proxy.basicTypes(-7, Long.MAX_VALUE, true, 1.5f, -2.25, "s\u00e9");
        // Zeros and a null string; the expected list requires null to arrive as null, not as an
        // empty string.
        proxy.basicTypes(0, 0L, false, 0f, 0d, null);
        proxy.addCrashLogData("crash");
        proxy.addOneLogRecord("{\"appId\":1}");
        proxy.judgeAllowUpLoad(1001);
        // assertEquals compares this anonymous Stub by identity, so the call must deliver this
        // same object and not a Proxy around it.
        proxy.registerCallback(2, callback);
        // A null callback must also arrive as null.
        proxy.registerCallback(3, null);
        proxy.unregisterCallback(2);

        assertEquals(Arrays.asList(
                Arrays.asList("basicTypes", -7, Long.MAX_VALUE, true, 1.5f, -2.25, "s\u00e9"),
                Arrays.asList("basicTypes", 0, 0L, false, 0f, 0d, null),
                Arrays.asList("addCrashLogData", "crash"),
                Arrays.asList("addOneLogRecord", "{\"appId\":1}"),
                Arrays.asList("judgeAllowUpLoad", 1001),
                Arrays.asList("registerCallback", 2, callback),
                Arrays.asList("registerCallback", 3, null),
                Arrays.asList("unregisterCallback", 2)), calls);
    }

    @Test
    public void asInterfaceGivesNullForNullAndTheStubInProcess() {
        assertNull(ILogDataInterface.Stub.asInterface(null));
        // When the binder is already the in-process stub, the test expects that stub back itself,
        // not a Proxy.
        assertSame(stub, ILogDataInterface.Stub.asInterface(stub));
    }

    @Test
    public void aCallWithAnotherInterfaceTokenDoesNotReachTheMethod() throws RemoteException {
        Parcel data = Parcel.obtain();
        // A token other than the interface descriptor; the test expects the stub to reject the
        // call, so calls stays empty.
        data.writeInterfaceToken("com.example.Other");
        data.writeString("crash");
        // A one-way call expects no reply, so null is passed for it.
        remote.transact(ILogDataInterface.Stub.TRANSACTION_addCrashLogData, data, null, IBinder.FLAG_ONEWAY);
        // Returns the Parcel to the pool; it must not be used after this.
        data.recycle();
        assertTrue(calls.isEmpty());
    }
}
