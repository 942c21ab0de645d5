/*
 * Stands in for libtararijce.so, the native library of the crypto accelerator card (its driver and
 * the card itself are not here). It does the card's work on the host with OpenSSL: buffers for
 * JamBuffer, DES/3DES ECB/CBC in place in a buffer, SHA-1 blocks chained through the buffer
 * header, modular exponentiation, random bytes and the clock.
 *
 * Setting: the Java system property tararijce.device=absent makes it answer as a host whose card
 * or driver is missing (no buffers, failed jobs, hardware unavailable), read on every call.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>
#include <sys/time.h>
#include <openssl/bn.h>
#include <openssl/des.h>
#include <openssl/sha.h>

#define DRIVER_UNAVAILABLE 4
#define INVALID_BUFFER_SIZE 1
#define OUT_OF_MEMORY 3
#define DES_META_DATA_SIZE 32
#define IV_OFFSET 24
#define SHA_META_DATA_SIZE 24

static jboolean present(JNIEnv *env)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "tararijce.device"));
    int absent = 0;
    if (value != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, value, NULL);
        absent = strcmp(s, "absent") == 0;
        (*env)->ReleaseStringUTFChars(env, value, s);
    }
    return absent ? JNI_FALSE : JNI_TRUE;
}

static void log_failover(const char *what)
{
    fprintf(stderr, "tararijce: %s falls over to software\n", what);
}

/* ---- buffers: the handle is the address of the buffer memory ---- */

JNIEXPORT jobject JNICALL Java_com_allezo_jam_JamBuffer_getBuffer(JNIEnv *env, jclass cls, jint length, jlong prev, jlongArray handleOut)
{
    jlong code = 0;
    void *mem = NULL;
    if (!present(env))
        code = DRIVER_UNAVAILABLE;
    else if (length <= 0)
        code = INVALID_BUFFER_SIZE;
    else if ((mem = calloc(1, length)) == NULL)
        code = OUT_OF_MEMORY;
    if (code != 0) {
        (*env)->SetLongArrayRegion(env, handleOut, 0, 1, &code);
        return NULL;
    }
    code = (jlong)(intptr_t)mem;
    (*env)->SetLongArrayRegion(env, handleOut, 0, 1, &code);
    return (*env)->NewDirectByteBuffer(env, mem, length);
}

JNIEXPORT void JNICALL Java_com_allezo_jam_JamBuffer_returnBuffer(JNIEnv *env, jclass cls, jlong handle)
{
    free((void *)(intptr_t)handle);
}

/* ---- DES / DESede in place: data after the 32-byte header, running CBC value at 24 ---- */

static jint des_job(JNIEnv *env, jbyteArray keyBytes, int keyLen, jbyteArray ivBytes, jboolean encrypt, jlong handle, jint len, jboolean first)
{
    unsigned char key[24], *buf = (unsigned char *)(intptr_t)handle, *chain = buf + IV_OFFSET;
    unsigned char *data = buf + DES_META_DATA_SIZE, saved[8];
    DES_key_schedule ks[3];
    int i, k, enc = encrypt ? DES_ENCRYPT : DES_DECRYPT;

    if (!present(env) || len <= 0 || len % 8 != 0 || (*env)->GetArrayLength(env, keyBytes) < keyLen)
        return -1;
    (*env)->GetByteArrayRegion(env, keyBytes, 0, keyLen, (jbyte *)key);
    for (k = 0; k < keyLen / 8; k++)
        DES_set_key_unchecked((const_DES_cblock *)(key + 8 * k), &ks[k]);
    if (ivBytes != NULL && first)
        (*env)->GetByteArrayRegion(env, ivBytes, 0, 8, (jbyte *)chain);

    for (; len > 0; len -= 8, data += 8) {
        if (ivBytes != NULL) {
            if (encrypt)
                for (i = 0; i < 8; i++)
                    data[i] ^= chain[i];
            else
                memcpy(saved, data, 8);
        }
        if (keyLen == 8)
            DES_ecb_encrypt((const_DES_cblock *)data, (DES_cblock *)data, &ks[0], enc);
        else
            DES_ecb3_encrypt((const_DES_cblock *)data, (DES_cblock *)data, &ks[0], &ks[1], &ks[2], enc);
        if (ivBytes != NULL) {
            if (encrypt) {
                memcpy(chain, data, 8);
            } else {
                for (i = 0; i < 8; i++)
                    data[i] ^= chain[i];
                memcpy(chain, saved, 8);
            }
        }
    }
    return (jint)(data - buf - DES_META_DATA_SIZE);
}

JNIEXPORT jint JNICALL Java_org_bouncycastle_crypto_engines_XcxDESEngine_jProcessBlock(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray iv, jboolean encrypt, jlong handle, jint len, jboolean first, jboolean last)
{
    return des_job(env, key, 8, iv, encrypt, handle, len, first);
}

JNIEXPORT jint JNICALL Java_org_bouncycastle_crypto_engines_XcxDESedeEngine_jProcessBlock(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray iv, jboolean encrypt, jlong handle, jint len, jboolean first, jboolean last)
{
    return des_job(env, key, 24, iv, encrypt, handle, len, first);
}

JNIEXPORT jboolean JNICALL Java_org_bouncycastle_crypto_engines_XcxDESEngine_jIsHwAvailable(JNIEnv *env, jclass cls)
{
    return present(env);
}

JNIEXPORT void JNICALL Java_org_bouncycastle_crypto_engines_XcxDESEngine_logSoftwareFailover(JNIEnv *env, jclass cls)
{
    log_failover("DES");
}

/* ---- SHA-1: the header holds H1..H5 and the count of 64-byte blocks hashed so far ---- */

static uint32_t get32(const unsigned char *p)
{
    return ((uint32_t)p[0] << 24) | ((uint32_t)p[1] << 16) | ((uint32_t)p[2] << 8) | p[3];
}

static void put32(unsigned char *p, uint32_t v)
{
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

JNIEXPORT jint JNICALL Java_com_allezo_crypto_SHAAgent_processBlock(JNIEnv *env, jclass cls, jlong handle, jint size, jboolean first, jboolean last)
{
    unsigned char *buf = (unsigned char *)(intptr_t)handle, *data = buf;
    uint32_t blocks = 0;
    uint64_t bits;
    SHA_CTX c;

    if (!present(env))
        return 2; /* DRIVER_UNAVAILABLE */
    SHA1_Init(&c);
    if (!first) {
        c.h0 = get32(buf); c.h1 = get32(buf + 4); c.h2 = get32(buf + 8);
        c.h3 = get32(buf + 12); c.h4 = get32(buf + 16);
        blocks = get32(buf + 20);
        bits = (uint64_t)blocks * 512;
        c.Nl = (SHA_LONG)bits;
        c.Nh = (SHA_LONG)(bits >> 32);
        data += SHA_META_DATA_SIZE;
        size -= SHA_META_DATA_SIZE;
    }
    if (size < 0 || (!last && size % 64 != 0))
        return 3; /* PROCESS_BLOCK_ERROR */
    SHA1_Update(&c, data, size);
    if (last) {
        SHA1_Final(buf, &c);
    } else {
        put32(buf, c.h0); put32(buf + 4, c.h1); put32(buf + 8, c.h2);
        put32(buf + 12, c.h3); put32(buf + 16, c.h4);
        put32(buf + 20, blocks + size / 64);
    }
    return 0;
}

JNIEXPORT void JNICALL Java_com_allezo_crypto_SHAAgent_logSoftwareFailover(JNIEnv *env, jclass cls)
{
    log_failover("SHA-1");
}

/* ---- clock: seconds in the upper 32 bits, microseconds in the lower ---- */

JNIEXPORT jlong JNICALL Java_com_allezo_crypto_TimeUtil_getTime(JNIEnv *env, jclass cls)
{
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return ((jlong)tv.tv_sec << 32) | (jlong)tv.tv_usec;
}

/* ---- random bytes ---- */

JNIEXPORT jboolean JNICALL Java_com_allezo_crypto_SecureRandom_jGetRandomBytes(JNIEnv *env, jobject self, jbyteArray out, jint length)
{
    jbyte *bytes;
    ssize_t got = 0, n;
    if (!present(env) || length < 0 || length > (*env)->GetArrayLength(env, out))
        return JNI_FALSE;
    bytes = (*env)->GetByteArrayElements(env, out, NULL);
    while (got < length && (n = getrandom(bytes + got, length - got, 0)) > 0)
        got += n;
    (*env)->ReleaseByteArrayElements(env, out, bytes, got == length ? 0 : JNI_ABORT);
    return got == length ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_allezo_crypto_SecureRandom_jIsHwAvailable(JNIEnv *env, jobject self)
{
    return present(env);
}

/* ---- modular exponentiation modulo (Mprime << 16) | 0xFFFF, a multiple of the caller's modulus ---- */

static BIGNUM *bn_from(JNIEnv *env, jbyteArray a, jint len)
{
    unsigned char *bytes = malloc(len > 0 ? len : 1);
    BIGNUM *bn;
    (*env)->GetByteArrayRegion(env, a, 0, len, (jbyte *)bytes);
    bn = BN_bin2bn(bytes, len, NULL);
    free(bytes);
    return bn;
}

JNIEXPORT jbyteArray JNICALL Java_com_allezo_rsa_RSAAgent_jModPow(JNIEnv *env, jclass cls, jbyteArray input, jint inputLen, jint maxLength, jbyteArray exponent, jint exponentLen, jbyteArray r2, jint r2Len, jbyteArray mprime, jint mprimeLen)
{
    BIGNUM *b, *e, *n, *r;
    BN_CTX *ctx;
    jbyteArray out = NULL;
    unsigned char *bytes;
    int len;

    if (!present(env) || maxLength > 2048)
        return NULL;
    b = bn_from(env, input, inputLen);
    e = bn_from(env, exponent, exponentLen);
    n = bn_from(env, mprime, mprimeLen);
    r = BN_new();
    ctx = BN_CTX_new();
    BN_lshift(n, n, 16);
    BN_add_word(n, 0xFFFF);
    if (BN_mod_exp(r, b, e, n, ctx)) {
        len = BN_num_bytes(r) + 1; /* leading zero keeps the Java BigInteger positive */
        bytes = calloc(1, len);
        BN_bn2bin(r, bytes + 1);
        out = (*env)->NewByteArray(env, len);
        (*env)->SetByteArrayRegion(env, out, 0, len, (jbyte *)bytes);
        free(bytes);
    }
    BN_free(b); BN_free(e); BN_free(n); BN_free(r);
    BN_CTX_free(ctx);
    return out;
}

JNIEXPORT jboolean JNICALL Java_com_allezo_rsa_RSAAgent_jIsHwAvailable(JNIEnv *env, jclass cls)
{
    return present(env);
}
