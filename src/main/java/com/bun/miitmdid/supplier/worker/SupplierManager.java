/*
 * Keeps process-wide static state for one instance, a callback, connectors, a worker thread and
 * cached strings, next to JNI entry points; no Java body here reads or writes that state.
 */
package com.bun.miitmdid.supplier.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// All behaviour of this class is implemented in native code.
public class SupplierManager {

    private static Context context;
    private static boolean loaded = false;

    private static SupplierManager instance = null;

    private static ServiceCallback callback = null;
    private static ServiceConnector primaryConnector = null;
    private static ServiceConnector secondaryConnector = null;
    private static ServiceConnector fallbackConnector = null;

    private static Object lock = new Object();
    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;

    private static String cachedId = null;
    private static String cachedName = null;
    private static String cachedKey = null;
    private static String cachedTag = null;

    /**
     * Private, so code outside this class cannot create an instance, and any instance must come
     * from within the class or from native code.
     */
    private SupplierManager() {
    }

    /**
     * Like every native method here, calling it before its library is loaded or registered throws
     * UnsatisfiedLinkError.
     */
    public static native SupplierManager get(Context context);

    public static native String lookup(String key, String fallback);

    private static native void startConnect(Context context, int serviceType, String message);

    private native void notify(int errorCode, String name);

    static native String access$3600(String value);

    public static native void release();

    static native ServiceCallback access$4100();

    static native Object access$5000();

    private static native void ensureWorker();

    /**
     * This and the remaining instance methods need a receiver, and get is the only declaration
     * shown that returns one.
     */
    public native String nativeInvoke(String key);

    public native void dispatch(int code, String message);

    public native boolean nativeSupported();

    public native String nativeLoad();

    public native String nativeWork(String key);

}
