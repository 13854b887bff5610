package com.zalvitec.vehicle.theft;

import java.util.ArrayList;

public class TheftService {
    static {
        System.loadLibrary("theft_vehicle_jni");
    }

    private static TheftService theftService ;
    /**
     * Private, so getInstance is the only place an instance is created.
     */
    private TheftService(){

    }
    /**
     * Creates the instance on the first call, then returns that same one.
     */
    private static TheftService getInstance(){

        if(theftService==null)
            theftService = new TheftService();

        return  theftService;
    }

    private long mNativeContext;

    /**
     * Send cmd to vehicle service.
     *
     * @param word Command ID.
     * @param args Arguments.
     * @return true: success; false: fail.
     */
    public native boolean sendCmd(int word, ArrayList<Integer> args);

    public native void setOnTheftListener(TheftListener listener);


}
