/*
 * Loads the theft_vehicle_jni native library when the class initializes, then exposes static
 * native calls that obtain and release a TheftService.
 */
package com.zalvitec.vehicle.theft;

public class Theft {
    static {
        System.loadLibrary("theft_vehicle_jni");
    }

    public static String NATIVE_THEFT_ID = "theft";

    public static native TheftService getTheftService();

    public static native void releaseTheftService();


}
