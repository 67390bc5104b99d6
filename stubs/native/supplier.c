/*
 * Stand-in for the native library behind SupplierManager, which can't be had here: the host loads it
 * with System.loadLibrary("supplier"). It implements the class's public native methods over its static
 * fields and reads device properties through android.os.SystemProperties.
 */
#include <jni.h>
#include <stdio.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_bun_miitmdid_supplier_worker_SupplierManager_##name
#define INSTANCE "instance", "Lcom/bun/miitmdid/supplier/worker/SupplierManager;"
#define CONTEXT "context", "Landroid/content/Context;"
#define CACHED_ID "cachedId", "Ljava/lang/String;"

static jobject getField(JNIEnv *env, jclass cls, const char *name, const char *sig) {
    return (*env)->GetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, name, sig));
}

static void setField(JNIEnv *env, jclass cls, const char *name, const char *sig, jobject value) {
    (*env)->SetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, name, sig), value);
}

static jstring property(JNIEnv *env, jstring key, jstring fallback) {
    jclass cls = (*env)->FindClass(env, "android/os/SystemProperties");
    jmethodID get = (*env)->GetStaticMethodID(env, cls, "get", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, cls, get, key, fallback);
}

FN(jobject, get)(JNIEnv *env, jclass cls, jobject context) {
    jobject instance = getField(env, cls, INSTANCE);
    if (instance == NULL) {
        setField(env, cls, CONTEXT, context);
        instance = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
        setField(env, cls, INSTANCE, instance);
    }
    return instance;
}

FN(jstring, lookup)(JNIEnv *env, jclass cls, jstring key, jstring fallback) {
    return property(env, key, fallback);
}

FN(void, release)(JNIEnv *env, jclass cls) {
    setField(env, cls, INSTANCE, NULL);
    setField(env, cls, CONTEXT, NULL);
    setField(env, cls, CACHED_ID, NULL);
}

FN(jboolean, nativeSupported)(JNIEnv *env, jobject self) {
    return getField(env, (*env)->GetObjectClass(env, self), CONTEXT) != NULL;
}

/* The device identifier: 16 random bytes as hex, made once and kept in cachedId until release. */
FN(jstring, nativeLoad)(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jobject id = getField(env, cls, CACHED_ID);
    if (id == NULL) {
        unsigned char bytes[16];
        char hex[33];
        FILE *random = fopen("/dev/urandom", "rb");
        fread(bytes, 1, sizeof bytes, random);
        fclose(random);
        for (int i = 0; i < 16; i++) {
            sprintf(hex + 2 * i, "%02x", bytes[i]);
        }
        id = (*env)->NewStringUTF(env, hex);
        setField(env, cls, CACHED_ID, id);
    }
    return id;
}

/* The property named key, or null when the device has none. */
FN(jstring, nativeWork)(JNIEnv *env, jobject self, jstring key) {
    jstring value = property(env, key, (*env)->NewStringUTF(env, ""));
    return (*env)->GetStringUTFLength(env, value) == 0 ? NULL : value;
}

FN(jstring, nativeInvoke)(JNIEnv *env, jobject self, jstring key) {
    return Java_com_bun_miitmdid_supplier_worker_SupplierManager_nativeWork(env, self, key);
}

FN(void, dispatch)(JNIEnv *env, jobject self, jint code, jstring message) {
    const char *text = (*env)->GetStringUTFChars(env, message, NULL);
    fprintf(stderr, "%d %s\n", code, text);
    (*env)->ReleaseStringUTFChars(env, message, text);
}
