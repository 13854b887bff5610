/*
 * Holds constants only: string keys grouped under the headings other, action, attribute and
 * function, plus a table of one-byte function type codes.
 */
package com.zalvitec.vehicle.TspBigDataPointService.log;

public class LogDataUtil {

    /*-------otherType---------*/
    public static final String KEY_ENVIRONMENT_DATA = "environment_data";

    /*-------actionType---------*/
    public static final String KEY_ACTION_DATA = "action_data";

    /*-------attributeType---------*/
    public static final String KEY_ATTRIBUTE_DATA = "attribute_data";

    /*-------functionType---------*/
    public static final String KEY_FUNCTION_DATA = "function_data";
    public static final String KEY_FUNCTION_TYPE = "function_type";
    /**
     * Spellings differ: appId is camel case while the other keys use underscores, so each must be
     * matched exactly.
     */
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_TIME_STAMP = "timestamp";

    /**
     * Codes run from 0x00 to 0x15 in steps of one, giving 22 distinct values. The largest, 21,
     * fits a signed byte without going negative.
     */
    public static class FUNCTION_TYPE_BIT {
        public static final byte FM = 0x00;
        public static final byte AM = 0x01;
        public static final byte LISTEN_SONG_AND_SONG = 0x02;
        public static final byte BLUETOOTH = 0x03;
        public static final byte ONLINE_MUSIC = 0x04;
        public static final byte ONLINE_RADIO = 0x05;
        public static final byte LOCAL_MUSIC = 0x06;
        public static final byte LOCAL_VIDEO = 0x07;
        public static final byte PHOTO_SCAN = 0x08;
        public static final byte BACK_CAR = 0x09;
        public static final byte DRIVING_RECORDER = 0x0A;
        public static final byte VOICE = 0x0B;
        public static final byte CAR_STATUS = 0x0C;
        public static final byte PERSONAL_CENTER = 0x0D;
        public static final byte MEMORANDUM = 0x0E;
        public static final byte VIOLATION_INQUIRY = 0x0F;
        public static final byte SOUND_EFFECT_SETTING = 0x10;
        public static final byte BALANCE_SOUND_VOLUME = 0x11;
        public static final byte HIGH_LOW_SOUND_VOLUME = 0x12;
        public static final byte BRIGHTNESS_CONTROL = 0x13;
        public static final byte MAP = 0x14;
        public static final byte RAINBOW_APP = 0x15;
    }
}
