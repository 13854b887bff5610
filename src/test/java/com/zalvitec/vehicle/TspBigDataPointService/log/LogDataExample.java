/*
 * Runs one example session. A LogDataService is created in-process, Robolectric is told to answer
 * the bind intent with its binder, and LogDataInterfaceManager binds to it. Once the connection
 * callback fires, the example sends a record, crash text, an upload query and a callback
 * registration, then prints what the service kept. The service's public collections are read
 * directly after unbinding, because the service object lives in this same test.
 */
package com.zalvitec.vehicle.TspBigDataPointService.log;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.zalvitec.vehicle.TspBigDataPointService.ILogStrategyInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: an app sends log data to the stand-in log data service.
 * Run it with: mvn -q test -Dtest=LogDataExample
 */
@RunWith(RobolectricTestRunner.class)
public class LogDataExample {
    static final String PACKAGE_NAME = "com.zalvitec.vehicle.TspBigDataPointService";
    static final String SERVICE_NAME = PACKAGE_NAME + ".log.LogDataService";

    /**
     * The host's part: the bind intent is answered with the given binder.
     */
    static void answerBind(Application app, IBinder binder) {
        // The manager has to bind with an intent matching this one, with action SERVICE_NAME and
        // package PACKAGE_NAME, before Robolectric hands back the binder.
        Intent intent = new Intent(SERVICE_NAME).setPackage(PACKAGE_NAME);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(PACKAGE_NAME, SERVICE_NAME), binder);
    }

    /**
     * The host's part: creates the stand-in service and answers the bind intent with its binder.
     */
    static LogDataService startService(Application app) {
        LogDataService service = Robolectric.setupService(LogDataService.class);
        // The service here ignores the intent passed to onBind, so null is enough.
        answerBind(app, service.onBind(null));
        return service;
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogDataService service = startService(app);
        LogDataInterfaceManager manager = LogDataInterfaceManager.getInstances();

        // Robolectric posts onServiceConnected to the main looper, so this body runs only at the
        // idle call further down.
        manager.bindService(app, new LogDataInterfaceManager.LogDataServiceConnection() {
            @Override
            public void onServiceConnected() {
                System.out.println("connected, isBindSuccess: " + manager.isBindSuccess());
                try {
                    manager.addOneLogRecord(new JSONObject()
                            .put(LogDataUtil.KEY_APP_ID, 1001)
                            .put(LogDataUtil.KEY_FUNCTION_TYPE, LogDataUtil.FUNCTION_TYPE_BIT.MAP)
                            .put(LogDataUtil.KEY_TIME_STAMP, System.currentTimeMillis())
                            .toString());
                } catch (Exception e) {
                    // JSONObject.put declares the checked JSONException, which this callback
                    // cannot throw, so it is wrapped.
                    throw new RuntimeException(e);
                }
                manager.addCrashLogData("java.lang.IllegalStateException: example crash");
                manager.judgeAllowUpLoad(1001);
                manager.registerCallback(1, new ILogStrategyInterface.Stub() {
                });
                // Printed while the callback is still registered, so the set shows key 1.
                System.out.println("service holds callbacks for types: " + service.callbacks.keySet());
                manager.unregisterCallback(1);
            }

            @Override
            public void onServiceDisconnected() {
                System.out.println("disconnected");
            }
        });
        // Runs the queued connection callback; without it nothing above is ever sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Unbinding leaves the service's collections as they are, so the prints below still show
        // what arrived.
        manager.unBindService(app);

        System.out.println("service received records: " + service.records);
        System.out.println("service received crash data: " + service.crashData);
        System.out.println("service was asked about appIds: " + service.appIds);
        // Empty, because unregisterCallback(1) removed the only entry.
        System.out.println("service holds callbacks after unregister: " + service.callbacks.keySet());
    }
}
