/*
 * Stand-in for the game's native library (libcocos2dcpp), which can't be had.
 * It holds only the entry the Java side calls, and logs what it is handed.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_torvoto_Pay_notifyNativePayResult(JNIEnv *env, jclass cls, jint resultCode, jint rmbNumber, jint insideCode)
{
	char text[80];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(text, sizeof text, "notifyNativePayResult %d %d %d", (int) resultCode, (int) rmbNumber, (int) insideCode);
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
