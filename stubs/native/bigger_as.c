/*
 * Stand-in for the native library "bigger_as" behind com.ralbenex.accountservices.JniLib (the
 * library is not in the repo). Membership and login checks answer "not a member" / "not logged
 * in"; the decoders decode nothing and return an empty string; the other calls do nothing.
 */
#include <jni.h>

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_ralbenex_accountservices_JniLib_##name

JNI(jstring, getMsg)(JNIEnv *env, jobject thiz, jint code) {
    return (*env)->NewStringUTF(env, "");
}

JNI(jstring, desDecrypt)(JNIEnv *env, jobject thiz, jobject context, jobjectArray args) {
    return (*env)->NewStringUTF(env, "");
}

/* c(context): logged in? No. */
JNI(jboolean, c)(JNIEnv *env, jobject thiz, jobject context) {
    return JNI_FALSE;
}

/* m(context, no, yes): not a member, so `no` runs. */
JNI(void, m)(JNIEnv *env, jobject thiz, jobject context, jobject no, jobject yes) {
    jclass cls = (*env)->GetObjectClass(env, no);
    jmethodID invoke = (*env)->GetMethodID(env, cls, "invoke", "()Ljava/lang/Object;");
    if (invoke != NULL) (*env)->CallObjectMethod(env, no, invoke);
}

JNI(void, openNative)(JNIEnv *env, jobject thiz, jobjectArray args) {}
JNI(void, agreeToPrivacy)(JNIEnv *env, jobject thiz, jobjectArray args) {}
JNI(void, clear)(JNIEnv *env, jobject thiz, jobjectArray args) {}
JNI(void, b)(JNIEnv *env, jobject thiz, jobjectArray args) {}
