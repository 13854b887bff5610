/*
 * Tests how LogDataInterfaceManager binds to LogDataService and forwards each call to it. setUp
 * creates the service, answers the bind intent with its binder and binds. It idles the main looper
 * so the connection callback has run before each test body, and heard records those callbacks in
 * order. The forwarding tests read the service's public collections to see what arrived. The other
 * tests check that after unbinding, or after the service dies, the forwarders neither reach the
 * service nor throw.
 */
package com.zalvitec.vehicle.TspBigDataPointService.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;

import com.zalvitec.vehicle.TspBigDataPointService.ILogStrategyInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogDataInterfaceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LogDataInterfaceManager manager = LogDataInterfaceManager.getInstances();
    /**
     * Connection callbacks in the order they arrived, as "connected" or "disconnected".
     */
    private final List<String> heard = new ArrayList<>();
    private LogDataService service;

    private void bind() {
        manager.bindService(app, new LogDataInterfaceManager.LogDataServiceConnection() {
            @Override
            public void onServiceConnected() {
                heard.add("connected");
            }

            @Override
            public void onServiceDisconnected() {
                heard.add("disconnected");
            }
        });
        // Delivers the posted onServiceConnected before bind returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls each forwarder once with plain values; a null callback is passed to registerCallback.
     */
    private void callEveryForwarder() {
        manager.addOneLogRecord("{}");
        manager.addCrashLogData("crash");
        manager.judgeAllowUpLoad(1);
        manager.registerCallback(1, null);
        manager.unregisterCallback(1);
    }

    private void assertCallsAreDropped() {
        callEveryForwarder();
        // All four collections of the service must stay empty, and an exception from any forwarder
        // would also fail the test.
        assertTrue(service.records.isEmpty() && service.crashData.isEmpty() && service.appIds.isEmpty()
                && service.callbacks.isEmpty());
    }

    @Before
    public void setUp() {
        service = LogDataExample.startService(app);
        bind();
    }

    @Test
    public void bindConnectsToTheService() {
        assertEquals(Arrays.asList("connected"), heard);
        assertTrue(manager.isBindSuccess());
        manager.unBindService(app);
        // Robolectric lists the connections that are still bound, and unbinding must remove the
        // manager's.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(manager.isBindSuccess());

        assertCallsAreDropped();
    }

    @Test
    public void logRecordReachesTheService() {
        // The record is built by hand from the key constants, and the service must receive exactly
        // this string.
        String record = "{\"" + LogDataUtil.KEY_APP_ID + "\":7,\"" + LogDataUtil.KEY_FUNCTION_TYPE + "\":"
                + LogDataUtil.FUNCTION_TYPE_BIT.VOICE + "}";
        manager.addOneLogRecord(record);
        assertEquals(Arrays.asList(record), service.records);
    }

    @Test
    public void crashLogDataReachesTheService() {
        // The newline must survive the Parcel.
        manager.addCrashLogData("crash\nat line 1");
        assertEquals(Arrays.asList("crash\nat line 1"), service.crashData);
    }

    @Test
    public void judgeAllowUpLoadReachesTheService() {
        // A negative id is expected to be forwarded as it is.
        manager.judgeAllowUpLoad(-42);
        assertEquals(Arrays.asList(-42), service.appIds);
    }

    @Test
    public void callbackIsRegisteredAndUnregistered() {
        ILogStrategyInterface callback = new ILogStrategyInterface.Stub() {
        };
        manager.registerCallback(3, callback);
        // assertSame holds because the service runs in this process, so the callback's binder
        // comes back as the same Stub object.
        assertSame(callback, service.callbacks.get(3));
        manager.unregisterCallback(3);
        assertTrue(service.callbacks.isEmpty());
    }

    @Test
    public void afterTheServiceDiesCallsAreDropped() {
        // The only bound connection is the manager's; calling its onServiceDisconnected directly
        // simulates the death of the service.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(new ComponentName(LogDataExample.PACKAGE_NAME, LogDataExample.SERVICE_NAME));
        assertEquals(Arrays.asList("connected", "disconnected"), heard);
        // The manager must relay the loss to its listener and clear its bound state.
        assertFalse(manager.isBindSuccess());

        assertCallsAreDropped();
    }

    @Test
    public void failuresOfADeadServiceAreOnlyLogged() {
        // The bind intent is now answered by a binder whose every transaction throws
        // DeadObjectException, a subclass of RemoteException.
        LogDataExample.answerBind(app, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
                throw new DeadObjectException();
            }
        });
        // Binds a second time on top of the setUp binding, now to the failing binder; the
        // connection itself still succeeds.
        bind();
        assertTrue(manager.isBindSuccess());

        // Passes only if every forwarder keeps the exception from escaping.
        callEveryForwarder();
    }
}
