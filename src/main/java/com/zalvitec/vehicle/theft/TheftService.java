package com.zalvitec.vehicle.theft;

import android.util.Log;

import java.util.ArrayList;

public class TheftService {
    private static final String TAG = "TheftService";
    private long mNativeContext; // accessed by native methods

    /* Native functions */
    public native void setOnTheftListener(TheftListener callback);

    /**
     * Send cmd to vehicle service.
     *
     * @param uiCmdID Command ID.
     * @param vecCmdParam Arguments.
     * @return true: success; false: fail.
     */
    public native boolean sendCmd(int uiCmdID, ArrayList<Integer> vecCmdParam);

    /* singleton */
    private static TheftService theftService = null;

    /**
     * Private, so getInstance is the only place an instance is created.
     */
    private TheftService() {
    }

    /**
     * Creates the instance on the first call, then returns that same one.
     */
    private static TheftService getInstance() {
        if (theftService == null) {
            theftService = new TheftService();
        }
        return theftService;
    }


    /* public functions */
    /**
     * Sends a command to the anti-theft service. String parameters are passed
     * as their bytes, Integer parameters as they are; other types are skipped.
     *
     */
    public void sendCmdExt(int uiCmdID, ArrayList uiCmdParam) {
        ArrayList<Integer> param = new ArrayList<Integer>();
        for(int i = 0;i < uiCmdParam.size();i++) {
            Object cmdParam = uiCmdParam.get(i);
            if(cmdParam instanceof String) {
                // Uses the platform default charset; a non-ASCII character yields several values.
                byte[] bytes = ((String) cmdParam).getBytes();
                for(int index = 0;index < bytes.length;index++){
                    Log.d(TAG, " bytes[" + index + "]:" + bytes[index]);
                    // Bytes are signed, so values 0x80 and above arrive negative, e.g. 0xC3
                    // becomes -61.
                    param.add((int)bytes[index]);
                }
            } else if(cmdParam instanceof Integer) {
                param.add((Integer)cmdParam);
            } else {
                Log.d(TAG, "Parameter is incorrect, please pass String type or Integer type");
            }
        }
        sendCmd(uiCmdID, param);
    }

    static {
        // Runs at class load, before any native method can be called.
        System.loadLibrary("theft_vehicle_jni");
    }
}
