/*
 * Keeps one process-wide connection to the log service and forwards log, crash, app id and
 * callback calls through it. bindService stores the caller's listener and binds with
 * BIND_AUTO_CREATE. The binder arrives later in onServiceConnected, which turns it into the
 * interface and then notifies the listener. Each forwarding method first checks the stored
 * interface, so calls made before connection, or after unbinding or disconnection, are dropped
 * rather than queued. Exceptions from the service call are caught and logged.
 */
package com.zalvitec.vehicle.TspBigDataPointService.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.zalvitec.vehicle.TspBigDataPointService.ILogDataInterface;
import com.zalvitec.vehicle.TspBigDataPointService.ILogStrategyInterface;

public class LogDataInterfaceManager {
    private static LogDataInterfaceManager mInstance = null;
    /**
     * Null until the service connects, and set back to null on unbind or disconnect; every
     * forwarding method tests it.
     */
    private ILogDataInterface mILogDataInterface;
    private Context mContext;
    /**
     * Listener from the latest bindService call; a later bind replaces it.
     */
    private LogDataServiceConnection mLogDataServiceConnection;
    private static final String PACKAGE_NAME = "com.zalvitec.vehicle.TspBigDataPointService";
    private static final String SERVICE_NAME = "com.zalvitec.vehicle.TspBigDataPointService.log.LogDataService";
    private static final String TAG = "[TspBigDataPointService][LogDataInterfaceManager]";

    public static LogDataInterfaceManager getInstances() {
        if (mInstance == null) {
            synchronized (LogDataInterfaceManager.class) {
                if (mInstance == null) {
                    mInstance = new LogDataInterfaceManager();
                }
            }
        }
        return mInstance;
    }

    private LogDataInterfaceManager() {

    }

    /**
     * A null context is ignored, keeping whichever context was stored before.
     */
    public void setContext(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    public void bindService(Context context, LogDataServiceConnection connection) {
        setContext(context);
        mLogDataServiceConnection = connection;
        Log.i(TAG, " bindService()");
        // SERVICE_NAME is used as the intent action, and setPackage limits resolution to
        // PACKAGE_NAME so the bind is not left open to any matching app.
        Intent intent = new Intent(SERVICE_NAME);
        intent.setPackage(PACKAGE_NAME);
        // Binding is asynchronous: this returns before the interface is set, so forwarding calls
        // made right after it are dropped until onServiceConnected runs.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void unBindService(Context context) {
        setContext(context);
        Log.i(TAG, " unBindService()");
        // unbindService does not deliver onServiceDisconnected, so the interface is cleared here
        // by hand and the listener is not told.
        mContext.unbindService(mConnection);
        mILogDataInterface = null;
    }

    public ILogDataInterface getmILogDataInterface() {
        return mILogDataInterface;
    }

    /**
     * A single connection object is kept so unbindService receives the same instance that
     * bindService registered, which Android needs to find the binding.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, " onServiceConnected()");
            mILogDataInterface = ILogDataInterface.Stub.asInterface(service);
            if (mLogDataServiceConnection != null) {
                mLogDataServiceConnection.onServiceConnected();
            } else {
                Log.i(TAG, " onServiceDisconnected() mConnection == null:" + (mLogDataServiceConnection == null));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, " onServiceDisconnected()");
            // Called when the service process goes away while still bound; Android may later
            // reconnect and deliver onServiceConnected again.
            mILogDataInterface = null;
            if (mLogDataServiceConnection != null) {
                mLogDataServiceConnection.onServiceDisconnected();
            } else {
                Log.i(TAG, " onServiceDisconnected() mConnection == null:" + (mLogDataServiceConnection == null));
            }
        }

    };

    public void addCrashLogData(String crashStr) {
        try {
            if (mILogDataInterface != null) {
                mILogDataInterface.addCrashLogData(crashStr);
            } else {
                Log.i(TAG, " addCrashLogData() mILogDataInterface is null!");
            }
        } catch (Exception e) {
            // Catching Exception keeps any failure of the service call from reaching the caller.
            Log.e(TAG, " addCrashLogData() crashStr:" + crashStr + " ,has a exception:" + e.getMessage());
        }
    }

    /**
     * Unlike addCrashLogData, nothing is logged when the service is not connected; the record is
     * dropped without a trace.
     */
    public void addOneLogRecord(String oneLogRecord) {
        try {
            if (mILogDataInterface != null) {
                mILogDataInterface.addOneLogRecord(oneLogRecord);
            }
        } catch (Exception e) {
            Log.e(TAG, " addOneLogRecord() oneLogRecord:" + oneLogRecord + " ,has a exception:" + e.getMessage());
        }

    }

    public void judgeAllowUpLoad(int appId) {
        try {
            if (mILogDataInterface != null) {
                mILogDataInterface.judgeAllowUpLoad(appId);
            }
        } catch (Exception e) {
            Log.e(TAG, " judgeAllowUpLoad() appId:" + appId + " ,has a exception:" + e.getMessage());
        }
    }

    public void registerCallback(int nType, ILogStrategyInterface callback) {
        Log.d(TAG, "registerCallback() mILogDataInterface == null:" + (mILogDataInterface == null));
        try {
            if (mILogDataInterface != null) {
                mILogDataInterface.registerCallback(nType, callback);
            } else {
                Log.d(TAG, "registerCallback() mILogDataInterface == null:" + (mILogDataInterface == null));
            }
        } catch (Exception e) {
            Log.e(TAG, " registerCallback() functionType:" + nType + " ,has a exception:" + e.getMessage());
        }
    }

    public void unregisterCallback(int nType) {
        try {
            if (mILogDataInterface != null) {
                mILogDataInterface.unregisterCallback(nType);
            } else {
                Log.d(TAG, "unregisterCallback() mILogDataInterface == null:" + (mILogDataInterface == null));
            }
        } catch (Exception e) {
            Log.e(TAG, " unregisterCallback() functionType:" + nType + " ,has a exception:" + e.getMessage());
        }
    }

    /**
     * Becomes true when onServiceConnected delivers a binder, and is reset to false by
     * unBindService or onServiceDisconnected.
     */
    public boolean isBindSuccess() {
        return mILogDataInterface != null;
    }

    /**
     * Tells the caller when the forwarding methods start and stop reaching the service.
     */
    public interface LogDataServiceConnection {

        void onServiceConnected();

        void onServiceDisconnected();

    }
}
