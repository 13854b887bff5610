/*
 * Keeps the arguments of each call in public collections that the tests read, and logs them. Its
 * binder hands every transaction to the Stub without being that interface locally, so clients go
 * through the Proxy and a Parcel.
 */
package com.zalvitec.vehicle.TspBigDataPointService.log;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.zalvitec.vehicle.TspBigDataPointService.ILogDataInterface;
import com.zalvitec.vehicle.TspBigDataPointService.ILogStrategyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the log data service, which lives in another app and is not here. It keeps what
 * arrives and logs it. Its binder is not the local interface, so clients call it through the
 * Proxy and the parcel, as across processes.
 */
public class LogDataService extends Service {
    private static final String TAG = "LogDataService";
    public final List<String> records = new ArrayList<>();
    public final List<String> crashData = new ArrayList<>();
    public final List<Integer> appIds = new ArrayList<>();
    public final Map<Integer, ILogStrategyInterface> callbacks = new HashMap<>();

    private final ILogDataInterface.Stub mStub = new ILogDataInterface.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
            Log.i(TAG, "basicTypes " + anInt + " " + aLong + " " + aBoolean + " " + aFloat + " " + aDouble + " " + aString);
        }

        @Override
        public void addCrashLogData(String crashStr) {
            Log.i(TAG, "addCrashLogData " + crashStr);
            crashData.add(crashStr);
        }

        @Override
        public void addOneLogRecord(String jsonStr) {
            Log.i(TAG, "addOneLogRecord " + jsonStr);
            records.add(jsonStr);
        }

        @Override
        public void judgeAllowUpLoad(int appId) {
            Log.i(TAG, "judgeAllowUpLoad " + appId);
            appIds.add(appId);
        }

        @Override
        public void registerCallback(int nType, ILogStrategyInterface callback) {
            Log.i(TAG, "registerCallback " + nType);
            callbacks.put(nType, callback);
        }

        @Override
        public void unregisterCallback(int nType) {
            Log.i(TAG, "unregisterCallback " + nType);
            callbacks.remove(nType);
        }
    };

    private final IBinder mBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return mStub.transact(code, data, reply, flags);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
