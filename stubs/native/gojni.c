/* Stand-in for the gomobile-built native VPN engine (libgojni.so) behind tormedex.Tormedex and
 * tormedex.AuthResult: auth results are records kept here by refnum; connection states go to the
 * Java listener on the calling thread. No network, no native threads. */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

enum { MSG, CLIENT_ID, TUN_LOCAL, TUN_REMOTE, PROXY_ADDR, NSTR };
typedef struct { jlong code; char *s[NSTR]; } rec;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static rec **tab;
static int n, cap;
static jobject listener, protector;
static volatile int state;

static rec *rec_new(jint *refnum) {
    rec *p = calloc(1, sizeof *p);
    pthread_mutex_lock(&mu);
    if (n == cap) { cap = cap ? cap * 2 : 16; tab = realloc(tab, cap * sizeof *tab); }
    tab[n++] = p;
    *refnum = n;
    pthread_mutex_unlock(&mu);
    return p;
}

/* The record of an AuthResult object, from its private field refnum; records never move. */
static rec *rec_of(JNIEnv *env, jobject o) {
    jint r = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), "refnum", "I"));
    pthread_mutex_lock(&mu);
    rec *p = r > 0 && r <= n ? tab[r - 1] : NULL;
    pthread_mutex_unlock(&mu);
    if (!p) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "unknown refnum");
    return p;
}

static char *copy_s(JNIEnv *env, jstring v) {
    const char *c = v ? (*env)->GetStringUTFChars(env, v, NULL) : NULL;
    char *d = c ? strdup(c) : NULL;
    if (c) (*env)->ReleaseStringUTFChars(env, v, c);
    return d;
}

static jstring get_s(JNIEnv *env, jobject o, int i) {
    rec *p = rec_of(env, o);
    if (!p) return NULL;
    pthread_mutex_lock(&mu);
    jstring s = p->s[i] ? (*env)->NewStringUTF(env, p->s[i]) : NULL;
    pthread_mutex_unlock(&mu);
    return s;
}

static void set_s(JNIEnv *env, jobject o, int i, jstring v) {
    rec *p = rec_of(env, o);
    if (!p) return;
    char *d = copy_s(env, v), *old;
    pthread_mutex_lock(&mu);
    old = p->s[i];
    p->s[i] = d;
    pthread_mutex_unlock(&mu);
    free(old);
}

#define STR(F, i) \
    JNIEXPORT jstring JNICALL Java_tormedex_AuthResult_get##F(JNIEnv *env, jobject o) { return get_s(env, o, i); } \
    JNIEXPORT void JNICALL Java_tormedex_AuthResult_set##F(JNIEnv *env, jobject o, jstring v) { set_s(env, o, i, v); }
STR(Msg, MSG)
STR(ClientID, CLIENT_ID)
STR(TunLocalIP, TUN_LOCAL)
STR(TunRemoteIP, TUN_REMOTE)
STR(ProxyServerAddr, PROXY_ADDR)

JNIEXPORT jlong JNICALL Java_tormedex_AuthResult_getCode(JNIEnv *env, jobject o) {
    rec *p = rec_of(env, o);
    return p ? p->code : 0;
}

JNIEXPORT void JNICALL Java_tormedex_AuthResult_setCode(JNIEnv *env, jobject o, jlong v) {
    rec *p = rec_of(env, o);
    if (p) p->code = v;
}

JNIEXPORT jint JNICALL Java_tormedex_AuthResult__1_1New(JNIEnv *env, jclass c) {
    jint r;
    rec_new(&r);
    return r;
}

JNIEXPORT void JNICALL Java_tormedex_Tormedex__1init(JNIEnv *env, jclass c) {}
JNIEXPORT jlong JNICALL Java_tormedex_Tormedex_getVersionCode(JNIEnv *env, jclass c) { return 1; }
JNIEXPORT jstring JNICALL Java_tormedex_Tormedex_getVersionName(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, "1.0.0-stub"); }
JNIEXPORT jlong JNICALL Java_tormedex_Tormedex_getClientType(JNIEnv *env, jclass c) { return 1; }

JNIEXPORT jobject JNICALL Java_tormedex_Tormedex_clientReuqestAuth(JNIEnv *env, jclass c, jstring addr, jstring user, jstring key) {
    jint r;
    rec *p = rec_new(&r);
    char *a = copy_s(env, addr), *u = copy_s(env, user), *k = copy_s(env, key);
    const char *msg = "ok";
    if (!a || !*a) p->code = 7301, msg = "empty server address";
    else if (!u || !*u) p->code = 7302, msg = "empty user";
    else if (!k || !*k) p->code = 7303, msg = "empty key";
    else {
        p->s[CLIENT_ID] = u, u = NULL;
        p->s[PROXY_ADDR] = a, a = NULL;
        p->s[TUN_LOCAL] = strdup("10.8.0.2");
        p->s[TUN_REMOTE] = strdup("10.8.0.1");
    }
    p->s[MSG] = strdup(msg);
    free(a), free(u), free(k);
    jclass cls = (*env)->FindClass(env, "tormedex/AuthResult");
    jmethodID init = cls ? (*env)->GetMethodID(env, cls, "<init>", "(I)V") : NULL;
    return init ? (*env)->NewObject(env, cls, init, r) : NULL;
}

static void keep(JNIEnv *env, jobject *dst, jobject o) {
    if (*dst) (*env)->DeleteGlobalRef(env, *dst);
    *dst = o ? (*env)->NewGlobalRef(env, o) : NULL;
}

/* Calls o.m(long v) unless o is null or an exception is pending. */
static void call(JNIEnv *env, jobject o, const char *m, jlong v) {
    if (!o || (*env)->ExceptionCheck(env)) return;
    jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), m, "(J)V");
    if (id) (*env)->CallVoidMethod(env, o, id, v);
}

static void report(JNIEnv *env, int s) {
    state = s;
    call(env, listener, "updateConnect", s);
}

JNIEXPORT void JNICALL Java_tormedex_Tormedex_setConnectListener(JNIEnv *env, jclass c, jobject l) { keep(env, &listener, l); }
JNIEXPORT void JNICALL Java_tormedex_Tormedex_protectConnections(JNIEnv *env, jclass c, jobject sp) { keep(env, &protector, sp); }

JNIEXPORT void JNICALL Java_tormedex_Tormedex_startProxy(JNIEnv *env, jclass c, jstring addr, jlong fd) {
    call(env, protector, "protectSocks", fd);
    report(env, 2);
}

JNIEXPORT void JNICALL Java_tormedex_Tormedex_stopProxy(JNIEnv *env, jclass c) { report(env, 0); }
JNIEXPORT void JNICALL Java_tormedex_Tormedex_testConnect(JNIEnv *env, jclass c) { report(env, state); }
JNIEXPORT void JNICALL Java_tormedex_Tormedex_connectSucc(JNIEnv *env, jclass c) { report(env, 2); }
JNIEXPORT void JNICALL Java_tormedex_Tormedex_disconnectSucc(JNIEnv *env, jclass c) { report(env, 0); }

/* Go-side listener and protector: there is no Go side here, so nothing to forward to. */
JNIEXPORT void JNICALL Java_tormedex_Tormedex_00024proxyConnectListener_updateConnect(JNIEnv *env, jobject o, jlong v) {}
JNIEXPORT void JNICALL Java_tormedex_Tormedex_00024proxySocketProtector_protectSocks(JNIEnv *env, jobject o, jlong v) {}
