/*
 * Stand-in for the app's native library "native-lib", which is not in the tree.
 * Each function that the code calls returns the value of an environment variable when one is set,
 * else null (the code copes with null: response bodies stay as they came, the VOD player uses its
 * default user agent). It holds no string of its own.
 */
#include <jni.h>
#include <stdlib.h>

static jstring from_env(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return value ? (*env)->NewStringUTF(env, value) : NULL;
}

/* App.getD(): the VOD player's user agent. */
JNIEXPORT jstring JNICALL Java_br_com_fenvitia_jshtv_App_getD(JNIEnv *env, jobject self) {
    return from_env(env, "JSHTV_USER_AGENT");
}

/* ApiManager.DInterceptor.getE(): the key that decrypts response bodies. */
JNIEXPORT jstring JNICALL Java_a_b_iptvplayerbase_Data_ApiManager_00024DInterceptor_getE(JNIEnv *env, jclass type) {
    return from_env(env, "JSHTV_RESPONSE_KEY");
}
