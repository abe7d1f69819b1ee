package com.elvinex.jssl.impl;

/**
 * Bit flag constants; a zero value means the option carries no bit and cannot be tested with a
 * mask.
 */
public abstract class SSLSupport {

    /**
     * If the incoming stream does not contain a close_notify alert, this
     * value will cause an EOF to be returned.
     * <br><br>
     * Supported by default.
     */
    public static final int IGNORE_PREMATURE_EOF = 1;

    /**
     * If the peer requests an SSL protocol version not supported (e.g., SSL
     * v2), then this value will cause the null compression method and null
     * cipher suite to be proposed in the first ClientHello. The server will
     * therefore reply with a nominal SSL protocol version (e.g., SSL v3)
     * which is in fact bogus.
     * <br><br>
     * Not supported by default.
     */
    public static final int SUPPORT_EMPTY_HELLO_PROPOSALS = 0;

    /**
     * If the incoming stream contains a compressed or encrypted protocol
     * message, then the maximum packet length is 16384+2048+1 bytes.
     * <br><br>
     * Not supported by default.
     */
    public static final int SUPPORT_LONG_RECORDS = 0;

    /**
     * If an incoming ClientHello is an SSL v2 message, then this value will
     * cause the beginning of the ClientHello to be checked to see if it is
     * an SSLv2 ClientHello. If the ClientHello is an SSL v2 message,
     * security parameter renegotiation will be performed utilizing the
     * SSL3_CK_RSA_RC4_MD5 cipher type (the only SSL v2 cipher type which
     * is supported by SSL v3).
     * <br><br>
     * Not supported by default.
     * <a name="SUPPORT_SSLV2_HELLO">&nbsp;</a>
     */
    public static final int SUPPORT_SSLV2_HELLO = 2;
}
