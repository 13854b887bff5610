/*
 * Stand-in for the vehicle's native theft library theft_vehicle_jni, a device's library that is
 * not here. It holds the four natives of Theft and TheftService and no more: a link to the
 * vehicle that getTheftService opens and releaseTheftService closes, and a vehicle that answers
 * each command sent over the open link with the same id and args to the listener.
 */
#include <jni.h>

static int linkOpen = 0;
static jobject listener = NULL;

JNIEXPORT jobject JNICALL Java_com_zalvitec_vehicle_theft_Theft_getTheftService(JNIEnv *env, jclass theft) {
    jclass cls = (*env)->FindClass(env, "com/zalvitec/vehicle/theft/TheftService");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, cls, "getInstance", "()Lcom/zalvitec/vehicle/theft/TheftService;");
    linkOpen = 1;
    return (*env)->CallStaticObjectMethod(env, cls, getInstance);
}

static void setListener(JNIEnv *env, jobject newListener) {
    if (listener != NULL) {
        (*env)->DeleteGlobalRef(env, listener);
    }
    listener = newListener == NULL ? NULL : (*env)->NewGlobalRef(env, newListener);
}

JNIEXPORT void JNICALL Java_com_zalvitec_vehicle_theft_Theft_releaseTheftService(JNIEnv *env, jclass theft) {
    linkOpen = 0;
    setListener(env, NULL);
}

JNIEXPORT void JNICALL Java_com_zalvitec_vehicle_theft_TheftService_setOnTheftListener(JNIEnv *env, jobject service, jobject callback) {
    setListener(env, callback);
}

JNIEXPORT jboolean JNICALL Java_com_zalvitec_vehicle_theft_TheftService_sendCmd(JNIEnv *env, jobject service, jint word, jobject args) {
    if (!linkOpen) {
        return JNI_FALSE;
    }
    if (listener != NULL) {
        /* The vehicle's answer carries its own copy of the args. */
        jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
        jmethodID copy = (*env)->GetMethodID(env, listClass, "<init>", "(Ljava/util/Collection;)V");
        jobject answer = (*env)->NewObject(env, listClass, copy, args);
        jmethodID onCmdProc = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "onCmdProc", "(ILjava/util/ArrayList;)V");
        (*env)->CallVoidMethod(env, listener, onCmdProc, word, answer);
    }
    return JNI_TRUE;
}
